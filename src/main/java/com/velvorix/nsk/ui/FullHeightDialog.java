/*
 * Bottom sheet dialog whose window is stretched to the full screen height minus the status bar and
 * anchored to the bottom edge. The window is resized in onCreate, after the superclass has set up
 * the sheet.
 */
package com.velvorix.nsk.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.design.widget.BottomSheetDialog;
import android.view.Gravity;
import android.view.ViewGroup;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;

public class FullHeightDialog extends BottomSheetDialog {
    public FullHeightDialog(@NonNull Context context) {
        super(context);
    }

    public FullHeightDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected FullHeightDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // For example, a screen height of 1920 px and a status bar of 72 px give a window 1848 px
        // tall, so with bottom gravity its top edge meets the lower edge of the status bar.
        int height = ScreenUtils.getScreenHeight() - BarUtils.getStatusBarHeight(getContext());
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
    }
}
