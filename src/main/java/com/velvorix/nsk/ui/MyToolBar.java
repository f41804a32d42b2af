package com.velvorix.nsk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.StringRes;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvorix.nsk.R;

/**
 * Title bar used by most screens: a back button on the left that finishes the hosting activity, a
 * centred title and an optional icon on the right. Either side can be replaced by a custom view.
 * The title, right icon and back button can also be set from the layout (MyToolBar styleable).
 */
public class MyToolBar extends RelativeLayout {
    private ImageView ivBack;
    private TextView txtTitle;
    private ImageView ivRight;
    private FrameLayout layoutLeft;
    private FrameLayout layoutRight;
    private View customLeft;
    private View customRight;

    public MyToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        // Attributes are read after inflation because they write into the views found there.
        readAttributes(context, attrs);
    }

    private void initViews() {
        inflate(getContext(), R.layout.layout_my_toolbar, this);
        ivBack = (ImageView) findViewById(R.id.iv_bar_back);
        txtTitle = (TextView) findViewById(R.id.txt_bar_title);
        ivRight = (ImageView) findViewById(R.id.iv_bar_right);
        layoutLeft = (FrameLayout) findViewById(R.id.layout_bar_left);
        layoutRight = (FrameLayout) findViewById(R.id.layout_bar_right);

        // The back button closes the screen the bar sits in; outside an activity it does nothing.
        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        // The right icon only shows once it has an image.
        ivRight.setVisibility(GONE);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Without attributes the defaults from initViews stay: no title, back button shown, right
        // icon hidden.
        if (attrs == null) return;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MyToolBar);
        String title = array.getString(R.styleable.MyToolBar_barTitle);
        if (title != null) {
            txtTitle.setText(title);
        }
        // 0 means the attribute is absent, so the right icon stays hidden.
        int rightIcon = array.getResourceId(R.styleable.MyToolBar_rightIcon, 0);
        if (rightIcon != 0) {
            setRightBg(rightIcon);
        }
        // The back button shows unless showBack is set to false.
        ivBack.setVisibility(array.getBoolean(R.styleable.MyToolBar_showBack, true) ? VISIBLE : GONE);
        // The TypedArray must be recycled once it has been read.
        array.recycle();
    }

    public void setTitle(String title) {
        txtTitle.setText(title);
    }

    public void setTitle(@StringRes int resId) {
        txtTitle.setText(resId);
    }

    /**
     * The title may carry HTML markup, e.g. a book title with &lt;font&gt; tags.
     */
    public void setHtmlTitle(String title) {
        // Null clears the title instead of being passed to fromHtml.
        txtTitle.setText(title == null ? "" : Html.fromHtml(title));
    }

    public void setTitleColor(int color) {
        txtTitle.setTextColor(color);
    }

    /**
     * Shows the right icon with the given drawable as its image.
     */
    public void setRightBg(int resId) {
        ivRight.setImageResource(resId);
        ivRight.setVisibility(VISIBLE);
    }

    public void setRightListener(OnClickListener listener) {
        ivRight.setOnClickListener(listener);
    }

    /**
     * Replaces the back button with the given view.
     */
    public void setCustomViewToLeft(View view) {
        // Nothing in this class shows the back button again after this.
        ivBack.setVisibility(GONE);
        // Only the previous custom view is removed, so repeated calls keep one custom view in the
        // slot.
        if (customLeft != null) layoutLeft.removeView(customLeft);
        customLeft = view;
        layoutLeft.addView(view);
    }

    /**
     * Replaces the right icon with the given view, e.g. a "save" button.
     */
    public void setCustomViewToRight(View view) {
        // A later setRightBg makes the icon visible again next to the custom view.
        ivRight.setVisibility(GONE);
        if (customRight != null) layoutRight.removeView(customRight);
        customRight = view;
        layoutRight.addView(view);
    }
}
