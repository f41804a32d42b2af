package com.velvorix.nsk.ui;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.widget.TextView;

import com.velvorix.nsk.R;

/**
 * Shown to users below level 2 when they try to re-sign without a re-sign card: the cards are used
 * up and a higher membership level gives more.
 */
public class ResignOverStyleOneDialog extends AppCompatDialog {

    public ResignOverStyleOneDialog(Context context) {
        this(context, R.layout.layout_resign_over_style_one, "本月补签卡已用完\n升级会员可获得更多补签卡");
    }

    /**
     * The layout must hold txt_content and btn_ok, otherwise the lookups below return null and
     * setting them throws.
     */
    protected ResignOverStyleOneDialog(Context context, int layout, String content) {
        super(context, R.style.jifen_rule_dialog);
        View view = View.inflate(getContext(), layout, null);
        TextView txtContent = (TextView) view.findViewById(R.id.txt_content);
        txtContent.setText(content);
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK only closes the dialog; nothing is reported to the caller.
                dismiss();
            }
        });
        setContentView(view);
    }
}
