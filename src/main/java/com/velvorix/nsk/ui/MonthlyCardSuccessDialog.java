/*
 * A confirmation dialog that shows a message built from the given prize text and closes when its
 * OK button is tapped.
 */
package com.velvorix.nsk.ui;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.velvorix.nsk.R;

public class MonthlyCardSuccessDialog extends AppCompatDialog {
    private Context context;
    String prize;

    public MonthlyCardSuccessDialog(Context context,String prize) {
        super(context, R.style.jifen_rule_dialog);
        this.context=context;
        // prize must be set before initView, which reads it to build the message; a null prize
        // shows as the text "null".
        this.prize=prize;
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.layout_monthly_card_success_dialog, null);
        // The content is 75% of the screen width, for example 810 px on a 1080 px wide screen.
        view.setLayoutParams(new ViewGroup.LayoutParams((int) (ScreenUtils.getScreenWidth() * 0.75), ViewGroup.LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this,view);
        // txt_tip is looked up directly on the inflated view, not through the binding.
        TextView textView=view.findViewById(R.id.txt_tip);
        textView.setText("恭喜您！成功领取"+prize);
        setContentView(view);
    }

    @OnClick(R.id.txt_ok)
    public void onClickOK(){
      dismiss();
    }
}
