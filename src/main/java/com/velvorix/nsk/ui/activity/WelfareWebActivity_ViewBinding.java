/*
 * Binds the toolbar and the WebView of WelfareWebActivity from a root view into the activity's
 * fields, and unbind sets both fields to null again. No click listeners are set, so unbinding only
 * clears these references.
 */
package com.velvorix.nsk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;
import com.velvorix.nsk.ui.MyToolBar;

public class WelfareWebActivity_ViewBinding implements Unbinder{

    private WelfareWebActivity target;


    @UiThread
    public WelfareWebActivity_ViewBinding(WelfareWebActivity target) {
        // Uses the window's decor view as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WelfareWebActivity_ViewBinding(WelfareWebActivity target, View source) {
        this.target = target;

        target.mMyToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mMyToolBar'", MyToolBar.class);
        target.mWebView=Utils.findRequiredViewAsType(source,R.id.webView,"field 'mWebView'",WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WelfareWebActivity target = this.target;
        // A second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMyToolBar = null;
        target.mWebView=null;
    }
}
