// Stand-in for Umeng share's com.umeng.socialize.ShareAction: one share of a piece of media to a
// platform. No share SDK or platform client is reachable here, so a share is reported to the listener
// (on the main looper) the way the service reports a platform whose app is not installed: onStart, then
// onError with a Throwable saying so. Nothing is ever reported as shared.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList;
    private UMShareListener listener;

    /**
     * The activity is ignored in this stub. Umeng's ShareAction keeps it to open the platform app
     * or the share board.
     */
    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    /** The platforms offered by the share board that open() shows. */
    public ShareAction setDisplayList(SHARE_MEDIA... displayList) {
        this.displayList = displayList;
        return this;
    }

    public void share() {
        reportNotInstalled(platform);
    }

    /**
     * Opens the share board. There is no board here: the first offered platform is taken as chosen
     * and reported like share().
     */
    public void open() {
        if (displayList != null && displayList.length > 0) {
            reportNotInstalled(displayList[0]);
        }
    }

    private void reportNotInstalled(final SHARE_MEDIA target) {
        final UMShareListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onStart(target);
                l.onError(target, new Throwable("The " + target + " app is not installed"));
            }
        });
    }
}
