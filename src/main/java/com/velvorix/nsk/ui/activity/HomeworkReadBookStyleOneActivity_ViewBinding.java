/*
 * Binds HomeworkReadBookStyleOneActivity's annotated view fields and click handlers by looking up
 * each view id in a source view, and undoes those bindings in unbind. The one-argument constructor
 * uses the window's decor view as that source. The two-argument constructor does the lookups and
 * keeps both clicked views so their listeners can be removed later. unbind may run only once.
 */
package com.velvorix.nsk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;
import com.velvorix.nsk.ui.MyToolBar;
import com.velvorix.nsk.ui.homework.ChapterSelectionGroup;

public class HomeworkReadBookStyleOneActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, which marks the binding as already cleared.
     */
    private HomeworkReadBookStyleOneActivity target;

    /**
     * Kept only so that unbind can detach their click listeners.
     */
    private View btnRefreshView;
    private View btnNextView;

    @UiThread
    public HomeworkReadBookStyleOneActivity_ViewBinding(HomeworkReadBookStyleOneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeworkReadBookStyleOneActivity_ViewBinding(HomeworkReadBookStyleOneActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw when the id is absent from the source or the view has another
        // type, and the field description appears in the message.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", MyToolBar.class);
        target.csg = Utils.findRequiredViewAsType(source, R.id.csg, "field 'csg'", ChapterSelectionGroup.class);
        target.txtTip = Utils.findRequiredViewAsType(source, R.id.txt_tip, "field 'txtTip'", TextView.class);
        // A single lookup serves both the btnNext field and the onClickNext handler.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClickNext'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        btnNextView = view;
        // ButterKnife's debouncing listener drops further clicks until its reset runs on the main
        // thread, so a rapid double tap reaches onClickNext once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickNext(v);
            }
        });
        target.layoutNoNet = Utils.findRequiredView(source, R.id.layout_no_data, "field 'layoutNoNet'");
        target.layoutSV = Utils.findRequiredView(source, R.id.sv, "field 'layoutSV'");
        target.layoutBottom = Utils.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
        // The refresh button has no field, only a click handler.
        view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onClickRefresh'");
        btnRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRefresh();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeworkReadBookStyleOneActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first means any second unbind call takes the throwing branch above.
            this.target = null;
            target.toolBar = null;
            target.csg = null;
            target.txtTip = null;
            target.btnNext = null;
            target.layoutNoNet = null;
            target.layoutSV = null;
            target.layoutBottom = null;
            // The anonymous listeners capture the activity, so detaching them drops that reference
            // from the buttons.
            this.btnNextView.setOnClickListener(null);
            this.btnNextView = null;
            this.btnRefreshView.setOnClickListener(null);
            this.btnRefreshView = null;
        }
    }
}
