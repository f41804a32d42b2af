// Stand-in for EToast2's com.mic.etoast2.Toast under its obfuscated name c_2
// (static a(Context, String, int) = makeText, a(String) = setText, a() = show), over android.widget.Toast.
package com.mic.etoast2;

import android.content.Context;
import android.widget.Toast;

public class c_2 {

    private final Toast toast;

    private c_2(Toast toast) {
        this.toast = toast;
    }

    public static c_2 a(Context context, String text, int duration) {
        Context app = context.getApplicationContext();
        return new c_2(Toast.makeText(app != null ? app : context, text, duration));
    }

    public void a(String text) {
        toast.setText(text);
    }

    public void a() {
        toast.show();
    }
}
