package com.velvorix.nsk.ui;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;

import com.velvorix.nsk.R;

/**
 * Reminder dialog for homework that has not been done yet; it only needs a context.
 */
public class UserHomeworkUndoDialog extends AppCompatDialog {

    public UserHomeworkUndoDialog(Context context) {
        // Only the dialog style is set here; the content has to come from the caller.
        super(context, R.style.jifen_rule_dialog);
    }
}
