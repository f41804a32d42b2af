/*
 * Connects a StudentFragment to its layout: the constructor finds each required view by id, writes
 * it into the fragment's fields and attaches debounced click listeners that call the fragment's
 * handlers, and unbind undoes both. The constructor must run on the UI thread once the layout is
 * inflated, and unbind may be called only once, since a second call throws.
 */
package com.velvorix.nsk.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;

public class StudentFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private StudentFragment target;

  /**
   * Every clickable view is also kept in this binding, because unbind nulls the fragment's fields
   * before it removes listeners, and four of the click targets have no fragment field at all.
   */
  private View headView;

  private View loginInfoView;

  private View selfInfoView;

  private View settingView;

  private View diaryView;

  private View jobView;

  private View collectView;

  @UiThread
  public StudentFragment_ViewBinding(final StudentFragment target, View source) {
    this.target = target;

    // Reused as scratch: each castView call first assigns the raw view here, so the same object
    // can be stored in this binding and given a listener.
    View view;
    // findRequiredView throws if source lacks the id, and castView throws if the view is not the
    // expected class; the strings name the field and method for that error message.
    target.ivMyHead = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivMyHead' and method 'onClickHead'"), R.id.iv_head, "field 'ivMyHead'", ImageView.class);
    headView = view;
    // The debounced listener drops a second click that arrives before the first has been handled.
    // The head image, the login-info text and the self-info text all route to onClickHead, which
    // receives the clicked view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
            target.onClickHead(v);
        }
    });
    target.txtJifen = Utils.findRequiredViewAsType(source, R.id.txt_jifen, "field 'txtJifen'", TextView.class);
    target.txtZhihuidou = Utils.findRequiredViewAsType(source, R.id.txt_zhihuidou, "field 'txtZhihuidou'", TextView.class);
    // Bound as a plain View, so no type check is done for this id.
    target.layoutDanteng = Utils.findRequiredView(source, R.id.layout_danteng, "field 'layoutDanteng'");
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.layoutToolbarCustom = Utils.findRequiredView(source, R.id.tool_custom, "field 'layoutToolbarCustom'");
    target.ivToolImg = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_img, "field 'ivToolImg'", ImageView.class);
    target.txtToolName = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_name, "field 'txtToolName'", TextView.class);
    target.layoutJifen = Utils.findRequiredView(source, R.id.layout_jifen, "field 'layoutJifen'");
    target.layoutZhihuidou = Utils.findRequiredView(source, R.id.layout_zhihuidou, "field 'layoutZhihuidou'");
    target.topFuck = Utils.findRequiredView(source, R.id.top_fuck, "field 'topFuck'");
    target.layoutContentDiary = Utils.findRequiredViewAsType(source, R.id.layout_content_diary, "field 'layoutContentDiary'", RelativeLayout.class);
    target.layoutContentHomework = Utils.findRequiredViewAsType(source, R.id.layout_content_homework, "field 'layoutContentHomework'", RelativeLayout.class);
    target.layoutContentCollect = Utils.findRequiredViewAsType(source, R.id.layout_content_collect, "field 'layoutContentCollect'", RelativeLayout.class);

    target.txtLoginInfo = Utils.castView(view = Utils.findRequiredView(source, R.id.txt_login_info, "field 'txtLoginInfo' and method 'onClickHead'"), R.id.txt_login_info, "field 'txtLoginInfo'", TextView.class);
    loginInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
            target.onClickHead(v);
        }
    });

    target.txtSelfInfo = Utils.castView(view = Utils.findRequiredView(source, R.id.txt_self_info, "field 'txtSelfInfo' and method 'onClickHead'"), R.id.txt_self_info, "field 'txtSelfInfo'", TextView.class);
    selfInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
            target.onClickHead(v);
        }
    });

    // Click-only views: the fragment stores nothing for settings, diary, job or collect, so these
    // binding fields are the only handle unbind has on them.
    settingView = view = Utils.findRequiredView(source, R.id.iv_toolbar_setting, "method 'onClickSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
            target.onClickSetting(v);
        }
    });

    diaryView = view = Utils.findRequiredView(source, R.id.layout_diary, "method 'onClickDiary'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
            target.onClickDiary(v);
        }
    });

    jobView = view = Utils.findRequiredView(source, R.id.layout_job, "method 'onClickJob'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
            target.onClickJob(v);
        }
    });

    collectView = view = Utils.findRequiredView(source, R.id.layout_collect, "method 'onClickCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
            target.onClickCollect(v);
        }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    StudentFragment target = this.target;
    // A second unbind finds target null and throws rather than touching views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's view fields are null, so fragment code that reaches them after
    // unbind throws NullPointerException.
    target.ivMyHead = null;
    target.txtJifen = null;
    target.txtZhihuidou = null;
    target.layoutDanteng = null;
    target.collapsingToolbar = null;
    target.appBarLayout = null;
    target.layoutToolbarCustom = null;
    target.ivToolImg = null;
    target.txtToolName = null;
    target.layoutJifen = null;
    target.layoutZhihuidou = null;
    target.topFuck = null;
    target.layoutContentDiary = null;
    target.layoutContentHomework = null;
    target.layoutContentCollect = null;
    target.txtLoginInfo = null;
    target.txtSelfInfo = null;

    // Each anonymous listener captures target, so removing it stops the views from holding the
    // fragment after unbind.
    headView.setOnClickListener(null);
    headView = null;
    loginInfoView.setOnClickListener(null);
    loginInfoView = null;
    selfInfoView.setOnClickListener(null);
    selfInfoView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    diaryView.setOnClickListener(null);
    diaryView = null;
    jobView.setOnClickListener(null);
    jobView = null;
    collectView.setOnClickListener(null);
    collectView = null;
  }
}
