package com.velvorix.nsk.ui.activity.cardCoupon;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.velvorix.nsk.R;
import com.velvorix.nsk.repository.ShareHelper;
import com.velvorix.nsk.ui.MainShareView;
import com.velvorix.nsk.ui.activity.BaseActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shares the daily sign-in card: the card image ("share_img", a URL) with the sign-in date
 * ("time", ms) above the share panel. Cancelling the panel closes the screen.
 */
public class ShareSignActivity extends BaseActivity implements UMShareListener {

    /** Sign-in time handed over by preloadImages, used when the intent carries none. */
    private static long preloadedTime;

    ImageView ivShareImg;
    TextView txtDate;
    MainShareView shareView;

    private String imageUrl;

    /**
     * Called by the sign-in screen ahead of opening this one: keeps the sign-in time for the card.
     * The card image itself is already fetched into Picasso's cache by the sign-in screen.
     */
    public static void preloadImages(long time) {
        // Static, so it outlives this activity and is reused by every later open until set again.
        // A value of 0 counts as not set.
        preloadedTime = time;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_sign);
        ivShareImg = (ImageView) findViewById(R.id.iv_share_img);
        txtDate = (TextView) findViewById(R.id.txt_date);
        shareView = (MainShareView) findViewById(R.id.share_view);

        imageUrl = getIntent().getStringExtra("share_img");
        // The time is taken in this order: the intent's "time", then the preloaded time, then now.
        // A preloaded time of exactly 0 falls through to now.
        long time = getIntent().getLongExtra("time", preloadedTime != 0 ? preloadedTime : System.currentTimeMillis());
        txtDate.setText(new SimpleDateFormat("yyyy年MM月dd日 EEEE").format(new Date(time)));
        // A null or empty URL leaves the layout's own image in place.
        if (imageUrl != null && imageUrl.length() != 0) {
            Picasso.with(getApplicationContext()).load(imageUrl).into(ivShareImg);
        }

        shareView.setShareListener(new MainShareView.ShareListener() {
            @Override
            public void onShareTo(SHARE_MEDIA shareMedia) {
                ShareHelper.ShareContent content = new ShareHelper.ShareContent();
                // This is the same check as for display. Without a URL, the launcher icon is
                // shared instead.
                if (imageUrl != null && imageUrl.length() != 0) {
                    content.image = new UMImage(ShareSignActivity.this, imageUrl);
                } else {
                    content.image = new UMImage(ShareSignActivity.this, R.mipmap.ic_launcher);
                }
                ShareHelper.getInstance(getApplicationContext()).shareContent(ShareSignActivity.this, content, shareMedia, ShareSignActivity.this);
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of the apps opened for sharing go on to UMShareAPI, which needs them to finish
        // the share and call this listener back.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart(SHARE_MEDIA shareMedia) {
    }

    @Override
    public void onResult(SHARE_MEDIA shareMedia) {
        showToast(R.string.tip_share_success);
    }

    @Override
    public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
        // A null error shows no toast.
        if (throwable != null) {
            showToast(throwable.getMessage());
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA shareMedia) {
    }
}
