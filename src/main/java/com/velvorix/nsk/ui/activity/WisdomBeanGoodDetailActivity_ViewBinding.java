/*
 * Extends the web-view screen's binding with the buy button. super binds the inherited views
 * first; then btn_buy is looked up, stored in btnBuy, and given a debounced listener that calls
 * onClickBuy.
 */
package com.velvorix.nsk.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvorix.nsk.R;

/**
 * 智慧豆商品详情界面VIew绑定
 */
public class WisdomBeanGoodDetailActivity_ViewBinding extends MyWebViewActivity_ViewBinding {

    /**
     * Kept separately from the superclass's own target so this class can detect a repeated unbind
     * before touching its own fields.
     */
    private WisdomBeanGoodDetailActivity target;

    private View btnBuyView;

    @UiThread
    public WisdomBeanGoodDetailActivity_ViewBinding(WisdomBeanGoodDetailActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public WisdomBeanGoodDetailActivity_ViewBinding(final WisdomBeanGoodDetailActivity target, View source) {
        super(target, source);
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onClickBuy'");
        target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
        btnBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBuy(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WisdomBeanGoodDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBuy = null;

        // This class's listener and field are released first, and super.unbind runs last; the
        // listener is removed because it captures target.
        btnBuyView.setOnClickListener(null);
        btnBuyView = null;
        super.unbind();
    }
}
