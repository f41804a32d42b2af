/*
 * Drives the social share SDK from an Activity. On API 23 and above, every share and board method
 * first asks the Activity for a fixed list of permissions with request code 123. It then builds a
 * ShareAction with the caller's listener. It either shares straight to one platform or opens a
 * board limited to the platforms given. Default content comes from buildShareContent. That builds
 * on the ShareContent constructor, which makes the link from string resources and the user
 * UserRepository returns.
 */
package com.velvorix.nsk.repository;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.blankj.utilcode.util.Utils;
import com.velvorix.nsk.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareHelper {

    private Context appContext;
    private static ShareHelper instance;

    ShareHelper(Context context){
        // Holds the application context, so the long-lived singleton does not keep an Activity
        // alive.
        appContext = context.getApplicationContext();
    }

    /**
     * The first call creates the instance; later calls return it and do not use their context
     * argument.
     */
    public static ShareHelper getInstance(Context context){
        if (instance==null){
            instance = new ShareHelper(context);
        }
        return instance;
    }

    /**
     * 分享内容
     */
    public void shareContent(final Activity activity, ShareContent c, SHARE_MEDIA shareMedia, UMShareListener listener) {
        // The permission request is asynchronous. The share below starts in the same call without
        // waiting for the user's answer, and the answer goes to the Activity's permission result
        // callback.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] mPermissionList = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.WRITE_APN_SETTINGS};

            ActivityCompat.requestPermissions(activity, mPermissionList, 123);
        }

        ShareAction action = new ShareAction(activity);
        action.setPlatform(shareMedia);
        action.setCallback(listener);
        // Only the image of c is attached, so its url, title and text are not part of this share.
        action.withMedia(c.image);
        action.share();
    }

    /**
     * 分享默认内容
     */
    public void shareDefault(final Activity activity, SHARE_MEDIA shareMedia, UMShareListener listener) {
        if (Build.VERSION.SDK_INT >= 23) {
            String[] mPermissionList = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.WRITE_APN_SETTINGS};

            ActivityCompat.requestPermissions(activity, mPermissionList, 123);
        }

        // Builds fresh default content on each call, so the link carries the user details current
        // at this moment.
        ShareContent shareContent = buildShareContent();

        ShareAction action = new ShareAction(activity);
        action.setPlatform(shareMedia);
        action.setCallback(listener);

        // Sends the content as a web link card: the url is the target, the title and text are the
        // caption, and the image is the thumbnail.
        UMWeb web = new UMWeb(shareContent.url);
        web.setTitle(shareContent.title);
        web.setDescription(shareContent.text);
        web.setThumb(shareContent.image);
        action.withMedia(web);

        action.share();
    }

    /**
     * 分享定制内容
     */
    public void shareCustom(final Activity activity, ShareContent shareContent, SHARE_MEDIA shareMedia, UMShareListener listener) {
        if (Build.VERSION.SDK_INT >= 23) {
            String[] mPermissionList = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.WRITE_APN_SETTINGS};

            ActivityCompat.requestPermissions(activity, mPermissionList, 123);
        }

        ShareAction action = new ShareAction(activity);
        action.setPlatform(shareMedia);
        action.setCallback(listener);

        // Builds the same card as shareDefault, but from the caller's content. The thumbnail is
        // set even when image is null, unlike in openShareBoardWith.
        UMWeb web = new UMWeb(shareContent.url);
        web.setTitle(shareContent.title);
        web.setDescription(shareContent.text);
        web.setThumb(shareContent.image);
        action.withMedia(web);

        action.share();
    }

    public void openShareBoard(final Activity activity, UMShareListener listener, SHARE_MEDIA...shareMedias) {
        if (Build.VERSION.SDK_INT >= 23) {
            String[] mPermissionList = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.WRITE_APN_SETTINGS};

            ActivityCompat.requestPermissions(activity, mPermissionList, 123);
        }

        ShareContent shareContent = buildShareContent();

        ShareAction action = new ShareAction(activity);
        action.setCallback(listener);
        // The board lists only the platforms passed in. No platform is set on the action; the user
        // picks one on the board.
        action.setDisplayList(shareMedias);

        UMWeb web = new UMWeb(shareContent.url);
        web.setTitle(shareContent.title);
        web.setDescription(shareContent.text);
        web.setThumb(shareContent.image);
        action.withMedia(web);

        // open shows the board instead of sharing at once. The listener hears the outcome for
        // whichever platform the user chooses.
        action.open();
    }

    public void openShareBoardWith(final Activity activity, UMShareListener listener, ShareContent shareContent, SHARE_MEDIA...shareMedias) {
        if (Build.VERSION.SDK_INT >= 23) {
            String[] mPermissionList = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.WRITE_APN_SETTINGS};

            ActivityCompat.requestPermissions(activity, mPermissionList, 123);
        }

        ShareAction action = new ShareAction(activity);
        action.setCallback(listener);
        action.setDisplayList(shareMedias);

        UMWeb web = new UMWeb(shareContent.url);
        web.setTitle(shareContent.title);
        web.setDescription(shareContent.text);
        // A null image leaves the card without a thumbnail instead of passing null to setThumb.
        if (shareContent.image!=null)
            web.setThumb(shareContent.image);
        action.withMedia(web);

        action.open();
    }

    public boolean isAppInstalled(Activity context, SHARE_MEDIA shareMedia) {
        // The SDK instance is fetched with the application context, while the Activity is what the
        // install check itself receives.
        return UMShareAPI.get(appContext).isInstall(context, shareMedia);
    }

    /**
     * Share payload. A new instance already holds a complete link, while title, text and image
     * stay null until set.
     */
    public static class ShareContent {
        /**
         * 分享链接
         */
        public String url = "";
        /**
         * 标题
         */
        public String title;
        /**
         * 详情
         */
        public String text;
        /**
         * 缩略图
         */
        public UMImage image;

        public ShareContent(){
            // The link starts from the base share URL resource, followed by hotLine with its
            // dashes removed. For example, a phone resource of 400-123-4567 gives
            // ?hotLine=4001234567.
            url = Utils.getContext().getResources().getString(R.string.share_url);
            url += "?hotLine=" + Utils.getContext().getString(R.string.activity_aboutus_txt_tel).replace("-","");
            // The agent parameters are added only when UserRepository returns a user; otherwise
            // the link ends after hotLine.
            if (UserRepository.getInstance(Utils.getContext()).getUser()!=null) {
                url += "&agentTel=" + UserRepository.getInstance(Utils.getContext()).getUser().getTel();
                url += "&agentCity=" + UserRepository.getInstance(Utils.getContext()).getUser().getCity();
                // Zero counts as no position, and each coordinate is checked on its own. Latitude
                // 31.2 with longitude 0 adds only &lat=31.2.
                if (UserRepository.getInstance(Utils.getContext()).getUser().getLatitude()!=0d){
                    url += "&lat=" + UserRepository.getInstance(Utils.getContext()).getUser().getLatitude();
                }
                if (UserRepository.getInstance(Utils.getContext()).getUser().getLongitude()!=0d){
                    url += "&lng=" + UserRepository.getInstance(Utils.getContext()).getUser().getLongitude();
                }
            }
        }
    }

    public String getShareUrl(){
        // Builds the full default content only to read its link, so the result reflects the user
        // at the moment of the call.
        ShareContent shareContent = buildShareContent();
        return shareContent.url;
    }

    public ShareContent buildShareContent(){
        // Adds a fixed title, two-line text and the launcher icon as thumbnail to the link the
        // constructor made.
        ShareContent c = new ShareContent();
        c.title = "星河学苑";
        c.text = "启赋中国少年\n助力中国梦想";
        c.image = new UMImage(appContext, R.mipmap.ic_launcher);
        return c;
    }

}
