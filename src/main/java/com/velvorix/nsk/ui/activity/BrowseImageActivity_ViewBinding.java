/*
 * Binds BrowseImageActivity's toolbar and photo view fields from a view tree, and clears them
 * again. The one-argument constructor searches the window's decor view, and each lookup fails if
 * its id is missing or has the wrong type. unbind works once: it nulls both fields and the target,
 * and a second call throws IllegalStateException.
 */
package com.velvorix.nsk.ui.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.velvorix.nsk.R;
import com.velvorix.nsk.ui.MyToolBar;

public class BrowseImageActivity_ViewBinding implements Unbinder {
  private BrowseImageActivity target;

  @UiThread
  public BrowseImageActivity_ViewBinding(BrowseImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrowseImageActivity_ViewBinding(BrowseImageActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", MyToolBar.class);
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowseImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.photoView = null;
  }
}
