/*
 * Connects BookGoodsActivity to its layout. The constructor finds each required view under the
 * given root and stores it in the matching activity field. For the exchange button and the two tab
 * labels, it also installs debouncing click listeners that call onClickExchange, onClickLeftTab
 * and onClickRightTab. unbind() clears every one of those fields and listeners, and it may be
 * called only once.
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
import com.velvorix.nsk.ui.pullup2loadmore.MyScrollView;
import com.velvorix.nsk.ui.pullup2loadmore.MyWebView;
import com.velvorix.nsk.ui.pullup2loadmore.PullUpToLoadMore;

public class BookGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  private BookGoodsActivity target;

  /**
   * The click-target views are kept here so unbind can detach their listeners after the activity's
   * own fields have been nulled.
   */
  private View viewBtnExchange;

  private View viewTxtLeft;

  private View viewTxtRight;

  @UiThread
  public BookGoodsActivity_ViewBinding(BookGoodsActivity target) {
    // Uses the window's decor view as the root, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookGoodsActivity_ViewBinding(final BookGoodsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description when the id is absent or the view
    // has another type, so the layout and the fields must stay in step.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'toolBar'", MyToolBar.class);
    target.layoutHead = Utils.findRequiredView(source, R.id.layout_head, "field 'layoutHead'");
    target.plm = Utils.findRequiredViewAsType(source, R.id.plm, "field 'plm'", PullUpToLoadMore.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv, "field 'scrollView'", MyScrollView.class);
    target.scrollViewMore = Utils.findRequiredViewAsType(source, R.id.sv_more, "field 'scrollViewMore'", MyScrollView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
    target.txtJifen = Utils.findRequiredViewAsType(source, R.id.txt_jifen, "field 'txtJifen'", TextView.class);
    target.txtJifenFuhao = Utils.findRequiredViewAsType(source, R.id.txt_jifen_fuhao, "field 'txtJifenFuhao'", TextView.class);
    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txtMoney'", TextView.class);
    target.txtAuthor = Utils.findRequiredViewAsType(source, R.id.txt_author, "field 'txtAuthor'", TextView.class);
    target.txtPublic = Utils.findRequiredViewAsType(source, R.id.txt_public, "field 'txtPublic'", TextView.class);
    target.txtPublicTime = Utils.findRequiredViewAsType(source, R.id.txt_public_time, "field 'txtPublicTime'", TextView.class);
    target.txtTotalPage = Utils.findRequiredViewAsType(source, R.id.txt_page, "field 'txtTotalPage'", TextView.class);
    target.layoutCenter = Utils.findRequiredView(source, R.id.layout_center, "field 'layoutCenter'");
    target.layoutBottom = Utils.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
    // The exchange button is both a field and a click target: the view is found once, cast for the
    // field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_exchange, "field 'btnExchange' and method 'onClickExchange'");
    target.btnExchange = Utils.castView(view, R.id.btn_exchange, "field 'btnExchange'", Button.class);
    viewBtnExchange = view;
    // The debouncing listener suppresses rapid repeated clicks before calling the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickExchange(v);
      }
    });
    target.webViewLeft = Utils.findRequiredViewAsType(source, R.id.webView_left, "field 'webViewLeft'", MyWebView.class);
    target.webViewRight = Utils.findRequiredViewAsType(source, R.id.webView_right, "field 'webViewRight'", MyWebView.class);
    target.txtBottomTip = Utils.findRequiredViewAsType(source, R.id.txt_bottom_tip, "field 'txtBottomTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClickLeftTab'");
    target.txtLeft = Utils.castView(view, R.id.txt_left, "field 'txtLeft'", TextView.class);
    viewTxtLeft = view;
    // The tab handlers take no View, so the clicked view is not passed on, unlike with
    // onClickExchange.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLeftTab();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onClickRightTab'");
    target.txtRight = Utils.castView(view, R.id.txt_right, "field 'txtRight'", TextView.class);
    viewTxtRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRightTab();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookGoodsActivity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the target first makes any later unbind fail at the check above.
    this.target = null;

    // After this point, any activity code that touches these fields sees null, so handlers that
    // still run must not rely on them.
    target.toolBar = null;
    target.layoutHead = null;
    target.plm = null;
    target.scrollView = null;
    target.scrollViewMore = null;
    target.ivPic = null;
    target.txtTitle = null;
    target.txtDesc = null;
    target.txtJifen = null;
    target.txtJifenFuhao = null;
    target.txtMoney = null;
    target.txtAuthor = null;
    target.txtPublic = null;
    target.txtPublicTime = null;
    target.txtTotalPage = null;
    target.layoutCenter = null;
    target.layoutBottom = null;
    target.btnExchange = null;
    target.webViewLeft = null;
    target.webViewRight = null;
    target.txtBottomTip = null;
    target.txtLeft = null;
    target.txtRight = null;

    // Listeners are removed from the stored views, so the views no longer reach the activity
    // through the anonymous listeners.
    viewBtnExchange.setOnClickListener(null);
    viewBtnExchange = null;
    viewTxtLeft.setOnClickListener(null);
    viewTxtLeft = null;
    viewTxtRight.setOnClickListener(null);
    viewTxtRight = null;
  }
}
