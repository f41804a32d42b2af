package com.velvorix.nsk.util.extra;

import android.content.Context;
import android.support.annotation.StringRes;

/**
 * 吐司帮助类
 */
public class ToastHelper {

    private static com.mic.etoast2.c_2 currentToast;


    public static void showToast(Context ctx, String msg) {
        try {

            if (currentToast == null) {
                currentToast = com.mic.etoast2.c_2.a(ctx, msg, 0);
            } else {
                currentToast.a(msg);
            }
            currentToast.a();
        } catch (Exception e) {
        }
    }


    public static void showToastById(Context ctx, @StringRes int id) {
        try {

            if (currentToast == null) {
                currentToast = com.mic.etoast2.c_2.a(ctx, ctx.getResources().getString(id), 0);
            } else {
                currentToast.a(ctx.getResources().getString(id));
            }
            currentToast.a();
        } catch (Exception e) {
        }
    }


}
