package com.velvorix.nsk.ui;

import android.content.Context;

import com.velvorix.nsk.R;

/**
 * Shown to users of level 2 and up when they try to re-sign without a re-sign card: the cards are
 * used up for this month.
 */
public class ResignOverStyleTwoDialog extends ResignOverStyleOneDialog {

    public ResignOverStyleTwoDialog(Context context) {
        // Same dialog with its own layout and the shorter message without the upgrade hint.
        super(context, R.layout.layout_resign_over_style_two, "本月补签卡已用完");
    }
}
