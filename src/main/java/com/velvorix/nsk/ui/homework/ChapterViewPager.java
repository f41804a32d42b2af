/*
 * ViewPager subclass with the two standard constructors, so it can be created in code or inflated
 * from a layout. It adds the int fields downX and downY, both starting at -1.
 */
package com.velvorix.nsk.ui.homework;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class ChapterViewPager extends ViewPager {
    public ChapterViewPager(Context context) {
        super(context);
    }

    public ChapterViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    int downX = -1, downY = -1;
}
