/*
 * A vertical panel of share targets that inflates its layout into itself and turns each tap into a
 * call on one ShareListener. Four rows report a SHARE_MEDIA value through onShareTo, and the
 * cancel button calls onCancel. Every tap is ignored while no listener is set.
 */
package com.velvorix.nsk.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvorix.nsk.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class MainShareView extends LinearLayout{
    private ShareListener shareListener;
    public MainShareView(Context context) {
        super(context);
        initView();
    }

    public MainShareView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MainShareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    private void initView() {
        // Orientation is set before addView, so the inflated child, which is added without XML
        // layout params, gets the vertical LinearLayout defaults of MATCH_PARENT width and
        // WRAP_CONTENT height.
        setOrientation(VERTICAL);
        View view = inflate(getContext(), R.layout.layout_main_share,null);
        addView(view);
        // ButterKnife searches the inflated child for the clickable ids, and the click handlers
        // are active from this point on.
        ButterKnife.bind(this,view);
    }

    @OnClick(R.id.layout_wechat)
    public void onClickWechat(View view){
        if (shareListener != null) {
            shareListener.onShareTo(SHARE_MEDIA.WEIXIN);
        }
    }

    @OnClick(R.id.layout_friends)
    public void onClickFriends(View view){
        if (shareListener != null) {
            shareListener.onShareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
        }
    }

    @OnClick(R.id.layout_qq)
    public void onClickQQ(View view) {
        if (shareListener != null) {
            shareListener.onShareTo(SHARE_MEDIA.QQ);
        }
    }

    @OnClick(R.id.layout_link)
    public void onClickQQZone(View view){
        if (shareListener != null) {
            shareListener.onShareTo(SHARE_MEDIA.SMS);
        }
    }

    @OnClick(R.id.btn_cancel)
    public void onClickCancel(View view){
        if (shareListener != null) {
            shareListener.onCancel();
        }
    }

    /**
     * Receives either the chosen SHARE_MEDIA or a cancel; the view itself performs no sharing.
     */
    public interface ShareListener{
        void onShareTo(SHARE_MEDIA share_media);

        void onCancel();
    }
}
