/*
 * Connects DiaryEditorActivity's view fields and its location handler to a view tree. The
 * one-argument constructor searches the window's decor view. The two-argument constructor assigns
 * the image layout, location text, radio group with its two buttons, toolbar and content editor by
 * id, failing through Utils when a required view is missing or has the wrong type. Clicks on
 * layout_location go to onClickLocation through a debouncing listener. unbind nulls every field,
 * detaches that listener and may be called only once.
 */
package com.velvorix.nsk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;
import com.velvorix.nsk.ui.ImageLayoutView;
import com.velvorix.nsk.ui.MyToolBar;

public class DiaryEditorActivity_ViewBinding implements Unbinder {
    private DiaryEditorActivity target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    private View layoutLocationView;

    @UiThread
    public DiaryEditorActivity_ViewBinding(DiaryEditorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DiaryEditorActivity_ViewBinding(final DiaryEditorActivity target, View source) {
        this.target = target;

        View view;
        // The field imageLayout is bound to R.id.layout_imgs.
        target.imageLayout = Utils.findRequiredViewAsType(source, R.id.layout_imgs, "field 'imageLayout'", ImageLayoutView.class);
        target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", TextView.class);
        target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
        // The group and each of its buttons are looked up separately, so the activity holds all
        // three as fields.
        target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb1'", RadioButton.class);
        target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb2'", RadioButton.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", MyToolBar.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        // The location row is not stored on the activity; it is looked up only to attach the click
        // handler.
        view = Utils.findRequiredView(source, R.id.layout_location, "method 'onClickLocation'");
        layoutLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLocation(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DiaryEditorActivity target = this.target;
        // A repeated unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageLayout = null;
        target.txtLocation = null;
        target.rg = null;
        target.rb1 = null;
        target.rb2 = null;
        target.toolBar = null;
        target.etContent = null;

        // Clearing the listener stops later clicks from reaching an activity that has been
        // unbound.
        layoutLocationView.setOnClickListener(null);
        layoutLocationView = null;
    }
}
