/*
 * Binds WelfareDetailActivity's views from a root view and routes three kinds of click to it. The
 * constructor finds each required view by id and writes it into the activity's fields. The
 * join-now, other-amount and submit views also get debounced click listeners that call
 * onJoinNowClick, onClickOtherJifen and onSubmit. Those three views are kept here so that unbind
 * can remove their listeners after nulling the activity's fields. The four preset amount views get
 * no listener here; the activity registers itself on them.
 */
package com.velvorix.nsk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;
import com.velvorix.nsk.ui.MyToolBar;

public class WelfareDetailActivity_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    private WelfareDetailActivity target;

    private View joinNowView;
    private View otherJifenView;
    private View submitView;

    @UiThread
    public WelfareDetailActivity_ViewBinding(WelfareDetailActivity target) {
        // The one-argument form uses the window's decor view as the root, so every id is looked up
        // across the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WelfareDetailActivity_ViewBinding(final WelfareDetailActivity target, View source) {
        this.target = target;

        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", MyToolBar.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivCover'", ImageView.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
        target.txtTarAmount = Utils.findRequiredViewAsType(source, R.id.txt_target_amount, "field 'txtTarAmount'", TextView.class);
        target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
        target.txtRaiseAmount = Utils.findRequiredViewAsType(source, R.id.txt_raise_amount, "field 'txtRaiseAmount'", TextView.class);

        target.tvJoinPeople=Utils.findRequiredViewAsType(source,R.id.tv_join_people,"field 'tvJoinPeople'",TextView.class);
        // Looked up once and used both as the field value and as the click target; castView fails
        // if the view is not a Button.
        View view = Utils.findRequiredView(source, R.id.btn_join_now, "field 'mBtnJoinNow' and method 'onJoinNowClick'");
        target.mBtnJoinNow=Utils.castView(view,R.id.btn_join_now,"field 'mBtnJoinNow'",Button.class);
        joinNowView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onJoinNowClick();
            }
        });

        target.txtJifen5 = Utils.findRequiredViewAsType(source, R.id.txt_jifen_5, "field 'txtJifen5'", TextView.class);
        target.txtJifen10 = Utils.findRequiredViewAsType(source, R.id.txt_jifen_10, "field 'txtJifen10'", TextView.class);
        target.txtJifen50 = Utils.findRequiredViewAsType(source, R.id.txt_jifen_50, "field 'txtJifen50'", TextView.class);
        target.txtJifen100 = Utils.findRequiredViewAsType(source, R.id.txt_jifen_100, "field 'txtJifen100'", TextView.class);
        view = Utils.findRequiredView(source, R.id.et_jifen_other, "field 'etOther' and method 'onClickOtherJifen'");
        target.etOther = Utils.castView(view, R.id.et_jifen_other, "field 'etOther'", TextView.class);
        otherJifenView = view;
        otherJifenView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickOtherJifen();
            }
        });

        // The source parameter is reused to hold the submit view, so every lookup that needs the
        // original root has to come before this line.
        source = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmit'");
        submitView = source;
        // onSubmit receives the clicked view itself.
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSubmit(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WelfareDetailActivity target = this.target;
        // A second call to unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.ivCover = null;
        target.txtName = null;
        target.txtTarAmount = null;
        target.txtDesc = null;
        target.txtRaiseAmount = null;

        target.tvJoinPeople=null;
        target.mBtnJoinNow=null;

        target.txtJifen5 = null;
        target.txtJifen10 = null;
        target.txtJifen50 = null;
        target.txtJifen100 = null;
        target.etOther = null;

        // The listeners are removed so these views no longer call back into the released activity.
        joinNowView.setOnClickListener(null);
        joinNowView=null;

        otherJifenView.setOnClickListener(null);
        otherJifenView = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
