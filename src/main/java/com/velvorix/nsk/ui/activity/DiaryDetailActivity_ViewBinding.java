/*
 * Connects DiaryDetailActivity's view fields and its delete handler to a view tree. The
 * one-argument constructor uses the window's decor view as the lookup root. The two-argument
 * constructor assigns each field by id, with Utils failing if a required view is missing or has
 * the wrong type, and it routes clicks on txt_del to onDel through a debouncing listener. unbind
 * clears the fields and the listener, and it may run only once.
 */
package com.velvorix.nsk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;
import com.velvorix.nsk.ui.ImageDisplayView;

public class DiaryDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets it to null, which marks the binding as
     * cleared.
     */
    private DiaryDetailActivity target;

    /**
     * Kept so unbind can detach the click listener from the delete view.
     */
    private View txtDelView;

    @UiThread
    public DiaryDetailActivity_ViewBinding(DiaryDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DiaryDetailActivity_ViewBinding(final DiaryDetailActivity target, View source) {
        this.target = target;

        View view;
        target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
        target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", TextView.class);
        target.ilv = Utils.findRequiredViewAsType(source, R.id.ilv, "field 'ilv'", ImageDisplayView.class);
        target.layoutLocation = Utils.findRequiredView(source, R.id.layout_location, "field 'layoutLocation'");
        target.layoutPlay = Utils.findRequiredView(source, R.id.layout_play, "field 'layoutPlay'");
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivCover'", ImageView.class);
        target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
        // This view is not stored on the activity; it is looked up only to attach the onDel click
        // handler.
        view = Utils.findRequiredView(source, R.id.txt_del, "method 'onDel'");
        txtDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDel(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DiaryDetailActivity target = this.target;
        // A second call finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtContent = null;
        target.txtLocation = null;
        target.ilv = null;
        target.layoutLocation = null;
        target.layoutPlay = null;
        target.ivCover = null;
        target.txtTime = null;

        // Removing the listener stops the detached view from calling onDel on an activity whose
        // bindings are gone.
        txtDelView.setOnClickListener(null);
        txtDelView = null;
    }
}
