/*
 * Dialog with a close icon, a description text and a next button, inflated from a layout at a
 * fixed 280 dp width. The views are looked up once in the constructor and handed out through the
 * getters, so callers fill in the text and the button action after constructing it.
 */
package com.velvorix.nsk.ui;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.velvorix.nsk.R;

public class SimpleDialog extends AppCompatDialog {
    TextView descText;
    Button nextButton;

    public SimpleDialog(Context context) {
        super(context, R.style.jifen_rule_dialog);
        initViews();
    }

    private void initViews() {
        View view = View.inflate(getContext(), R.layout.layout_simple_dialog, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(SizeUtils.dp2px(280), ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon cancels the dialog, so any cancel listener set on it runs as
                // well.
                cancel();
            }
        });

        descText = (TextView) view.findViewById(R.id.txt_desc);
        nextButton = (Button) view.findViewById(R.id.btn_next);

        setContentView(view);
    }

    /**
     * Returns the description view found in initViews, whose text callers set.
     */
    public TextView getDescText() {
        return descText;
    }

    public Button getNextButton() {
        return nextButton;
    }
}
