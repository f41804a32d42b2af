/*
 * Static helpers that build and close a loading dialog from the shared wait layout.
 * createWaitDialog fixes the message to the loading string and blocks dismissal by both the back
 * key and an outside touch. createCustomWaitDialog takes the message and both cancel flags from
 * the caller. Neither method shows the dialog; the caller calls show() and later dismissDialog.
 */
package com.velvorix.nsk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.widget.TextView;

import com.velvorix.nsk.R;

public class WaitDialogs {

    /**
     * 创建等待提示弹窗
     *
     * @param activity 上下文
     * @return 等待提示弹窗
     */
    public static Dialog createWaitDialog(Activity activity) {
        AppCompatDialog dialog = new AppCompatDialog(activity, R.style.wait_dialog);
        View view = View.inflate(activity, R.layout.layout_wait_dialog, null);
        TextView tip = (TextView) view.findViewById(R.id.txt_tip);
        tip.setText(activity.getResources().getString(R.string.txt_dialog_loading));
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    public static Dialog createCustomWaitDialog(Activity activity, String title, String tips, boolean cancleOutside, boolean cancleBack) {
        AppCompatDialog dialog = new AppCompatDialog(activity, R.style.wait_dialog);
        View view = View.inflate(activity, R.layout.layout_wait_dialog, null);
        TextView tip = (TextView) view.findViewById(R.id.txt_tip);
        // The tips string goes straight into the tip text view.
        tip.setText(tips);
        dialog.setContentView(view);
        // cancleOutside controls dismissal by an outside touch, and cancleBack controls the back
        // key.
        dialog.setCanceledOnTouchOutside(cancleOutside);
        dialog.setCancelable(cancleBack);
        return dialog;
    }

    /**
     * 关闭等待弹窗
     *
     * @param dialog 弹窗关闭
     */
    public static void dismissDialog(Dialog dialog) {
        // Does nothing for a null or hidden dialog, so it can be called repeatedly; cancel()
        // rather than dismiss() also fires any cancel listener.
        if (dialog != null && dialog.isShowing()) dialog.cancel();
    }
}
