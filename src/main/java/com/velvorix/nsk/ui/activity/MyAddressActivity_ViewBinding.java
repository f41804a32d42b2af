/*
 * Binds MyAddressActivity's views and its add-address click handler by resource ID, then clears
 * them again. The constructor looks up the refresh layout and list as required views of their
 * declared types. It routes clicks on the add-address layout to onClickAddAddress through a
 * debouncing listener. unbind nulls the fields and the listener, and a second call throws.
 */
package com.velvorix.nsk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;
import com.velvorix.nsk.ui.CustomMaterialSmoothRefreshLayout;

public class MyAddressActivity_ViewBinding implements Unbinder {
    private MyAddressActivity target;

    private View addAddressView;

    @UiThread
    public MyAddressActivity_ViewBinding(MyAddressActivity target) {
        // With no explicit root, lookups search the activity's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyAddressActivity_ViewBinding(final MyAddressActivity target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", CustomMaterialSmoothRefreshLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);

        addAddressView = Utils.findRequiredView(source, R.id.layout_add_address, "method 'onClickAddAddress'");
        // The debouncing listener keeps rapid repeated taps from calling onClickAddAddress several
        // times.
        addAddressView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickAddAddress(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAddressActivity target = this.target;
        // target is cleared at the end of the first unbind, so this check catches any repeated
        // call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.refreshLayout = null;
        target.rvList = null;

        addAddressView.setOnClickListener(null);
        addAddressView = null;
    }
}
