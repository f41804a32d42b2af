/*
 * Shows two rule texts, each read from a string resource and parsed as HTML into its own text
 * view.
 */
package com.velvorix.nsk.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvorix.nsk.R;

public class JifenRuleActivity  extends BaseActivity {

    @BindView(R.id.txt_zhijie)
    TextView txtZhijie;
    @BindView(R.id.txt_jianjie)
    TextView txtJianjie;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jifen_rule);
        ButterKnife.bind(this);

        // Html.fromHtml turns the markup in each string into styled text, so tags in the resources
        // render instead of appearing literally.
        txtZhijie.setText(Html.fromHtml(getString(R.string.jifen_rule_new_zhijie)));
        txtJianjie.setText(Html.fromHtml(getString(R.string.jifen_rule_new_jianjie)));
    }
}
