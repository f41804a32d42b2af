// Stand-in for EToast2's com.mic.etoast2.Toast (makeText, setText, show), over android.widget.Toast.
package com.mic.etoast2;

import android.content.Context;

public class Toast {

    private final android.widget.Toast toast;

    private Toast(android.widget.Toast toast) {
        this.toast = toast;
    }

    public static Toast makeText(Context context, String text, int duration) {
        Context app = context.getApplicationContext();
        return new Toast(android.widget.Toast.makeText(app != null ? app : context, text, duration));
    }

    public void setText(String text) {
        toast.setText(text);
    }

    public void show() {
        toast.show();
    }
}
