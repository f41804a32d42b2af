package com.velvorix.nsk.ui;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.widget.TextView;

import com.velvorix.nsk.R;

/**
 * Shown to users of level 2 and up when they try to re-sign without a re-sign card: the cards are
 * used up for this month.
 */
public class ResignOverStyleTwoDialog extends AppCompatDialog {

    public ResignOverStyleTwoDialog(Context context) {
        super(context, R.style.jifen_rule_dialog);
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.layout_resign_over_style_two, null);
        TextView txtContent = (TextView) view.findViewById(R.id.txt_content);
        txtContent.setText("本月补签卡已用完");
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
    }
}
