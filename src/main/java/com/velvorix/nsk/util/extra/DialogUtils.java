/*
 * Builds plain AlertDialogs with one or two buttons. Both rewrite the message so each run of
 * whitespace becomes a line break, so "Delete this item?" shows as three lines. The caller still
 * has to show the returned dialog.
 */
package com.velvorix.nsk.util.extra;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtils {

    private static final String TAG = "d";

    public static Dialog createTwoButtonDialog(Context context, String title, String message, String sure, String cancel, DialogInterface.OnClickListener sureListener, final DialogInterface.OnClickListener cancelListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message.replaceAll("\\s+", "\n"))
                .setTitle(title)
                .setPositiveButton(sure, sureListener)
                .setNegativeButton(cancel, cancelListener);
        Dialog d = builder.create();
        d.setCanceledOnTouchOutside(true);
        d.setCancelable(true);
        // A back press or an outside touch also reaches cancelListener, but with which set to 0
        // rather than DialogInterface.BUTTON_NEGATIVE, so the listener can tell the two apart. A
        // null cancelListener is skipped.
        d.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (cancelListener != null)
                    cancelListener.onClick(dialog, 0);
            }
        });
        return d;
    }


    /**
     * 创建alertDialog
     */
    public static Dialog createOneButtonDialog(Context context, String title, String message, String sure,
                                               DialogInterface.OnClickListener sureListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message.replaceAll("\\s+", "\n"))
                .setTitle(title)
                .setPositiveButton(sure, sureListener);
        Dialog d = builder.create();
        // Only the back key dismisses this dialog, and no listener runs when it does.
        d.setCanceledOnTouchOutside(false);
        d.setCancelable(true);
        return d;
    }
}
