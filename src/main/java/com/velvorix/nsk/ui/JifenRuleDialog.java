/*
 * A dialog that shows three level title and content pairs, each read from string resources and
 * rendered as HTML, with one button that closes it.
 */
package com.velvorix.nsk.ui;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvorix.nsk.R;

public class JifenRuleDialog extends AppCompatDialog {


    @BindView(R.id.txt_lvl_1)
    TextView txtLvl1;
    @BindView(R.id.txt_lvl_content_1)
    TextView txtLvlContent1;
    @BindView(R.id.txt_lvl_2)
    TextView txtLvl2;
    @BindView(R.id.txt_lvl_content_2)
    TextView txtLvlContent2;
    @BindView(R.id.txt_lvl_3)
    TextView txtLvl3;
    @BindView(R.id.txt_lvl_content_3)
    TextView txtLvlContent3;

    public JifenRuleDialog(Context context) {
        super(context, R.style.jifen_rule_dialog);
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.layout_jifen_rule, null);
        // The fields are null until this bind runs, so it must come before the setText calls
        // below.
        ButterKnife.bind(this,view);
        // Html.fromHtml turns markup in the string resources into styled text, and plain strings
        // show unchanged.
        txtLvl1.setText(Html.fromHtml(getContext().getString(R.string.jifen_rule_lvl_gold)));
        txtLvlContent1.setText(Html.fromHtml(getContext().getString(R.string.jifen_rule_lvl_gold_content)));

        txtLvl2.setText(Html.fromHtml(getContext().getString(R.string.jifen_rule_lvl_platinum)));
        txtLvlContent2.setText(Html.fromHtml(getContext().getString(R.string.jifen_rule_lvl_platinum_content)));

        txtLvl3.setText(Html.fromHtml(getContext().getString(R.string.jifen_rule_lvl_indirect)));
        txtLvlContent3.setText(Html.fromHtml(getContext().getString(R.string.jifen_rule_lvl_indirect_content)));
        setContentView(view);
    }

    /**
     * The binding passes in the clicked view, which goes unused here; any tap on btn_ok closes the
     * dialog.
     */
    @OnClick(R.id.btn_ok)
    public void onClickOk(View view){

        dismiss();
    }
}
