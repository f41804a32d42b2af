/*
 * Shows messages through one shared toast. The first call creates it, and later calls replace its
 * text and show it again, so messages don't queue up. Any exception is swallowed.
 */
package com.velvorix.nsk.util.extra;

import android.content.Context;
import android.support.annotation.StringRes;

/**
 * 吐司帮助类
 */
public class ToastHelper {

    private static com.mic.etoast2.Toast currentToast;


    public static void showToast(Context ctx, String msg) {
        try {

            // ctx is only used on the first call, when the toast is created. Later calls reuse
            // that toast whatever context they pass.
            if (currentToast == null) {
                currentToast = com.mic.etoast2.Toast.makeText(ctx, msg, 0);
            } else {
                currentToast.setText(msg);
            }
            currentToast.show();
        } catch (Exception e) {
        }
    }


    public static void showToastById(Context ctx, @StringRes int id) {
        try {

            if (currentToast == null) {
                currentToast = com.mic.etoast2.Toast.makeText(ctx, ctx.getResources().getString(id), 0);
            } else {
                currentToast.setText(ctx.getResources().getString(id));
            }
            currentToast.show();
        } catch (Exception e) {
        }
    }


}
