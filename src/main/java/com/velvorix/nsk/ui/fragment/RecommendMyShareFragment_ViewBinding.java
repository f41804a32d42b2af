/*
 * Connects RecommendMyShareFragment to its inflated layout. The constructor looks up two layout
 * fields and six clickable views by id, stores the fields on the fragment and routes each view's
 * clicks to the matching handler. It keeps references to the clickable views so unbind can detach
 * their listeners. unbind may run only once, and afterwards the fragment's bound fields are null.
 */
package com.velvorix.nsk.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;

public class RecommendMyShareFragment_ViewBinding implements Unbinder {
    private RecommendMyShareFragment target;

    /**
     * Held only so unbind can clear each listener; the constructor is their only writer.
     */
    private View viewNoData;
    private View viewQq;
    private View viewZoom;
    private View viewWechat;
    private View viewFriends;
    private View viewLink;

    @UiThread
    public RecommendMyShareFragment_ViewBinding(final RecommendMyShareFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails the binding when an id is absent, so the layout must contain
        // every one of these ids.
        target.layoutNoData = Utils.findRequiredView(source, R.id.layout_no_data, "field 'layoutNoData'");
        target.layoutContent = Utils.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
        view = Utils.findRequiredView(source, R.id.iv_no_data, "method 'onClickRefresh'");
        viewNoData = view;
        // DebouncingOnClickListener forwards the tap to onClickRefresh and ignores further taps
        // that come in before it resets.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRefresh(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_qq, "method 'onClickQQ'");
        viewQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickQQ(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_zoom, "method 'onClickZoom'");
        viewZoom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickZoom(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_wechat, "method 'onClickWechat'");
        viewWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickWechat(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_friends, "method 'onClickFriend'");
        viewFriends = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFriend(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_link, "method 'onClickLink'");
        viewLink = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLink(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        RecommendMyShareFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of touching views that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the fragment's fields so it no longer holds the old view tree.
        target.layoutNoData = null;
        target.layoutContent = null;

        // Removes each listener because each one captures the fragment as target.
        viewNoData.setOnClickListener(null);
        viewNoData = null;
        viewQq.setOnClickListener(null);
        viewQq = null;
        viewZoom.setOnClickListener(null);
        viewZoom = null;
        viewWechat.setOnClickListener(null);
        viewWechat = null;
        viewFriends.setOnClickListener(null);
        viewFriends = null;
        viewLink.setOnClickListener(null);
        viewLink = null;
    }
}
