/*
 * Shows a login prompt or the share content depending on whether UserRepository holds a user, and
 * keeps that choice current by re-checking on every resume and on login, logout and token-timeout
 * broadcasts. Each share tile first checks that the target app is installed, records the chosen
 * platform in sharePlatform and asks for location permissions with request code 101. The
 * permission callback then starts LocationManager, and once a location or a location error arrives
 * it calls ShareHelper.shareDefault with the stored platform. The copy-link tile skips all of this
 * and puts the share URL on the clipboard. Share outcomes come back through this fragment's
 * UMShareListener methods.
 */
package com.velvorix.nsk.ui.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.velvorix.nsk.R;
import com.velvorix.nsk.model.user.UserInfo;
import com.velvorix.nsk.repository.LocationManager;
import com.velvorix.nsk.repository.ShareHelper;
import com.velvorix.nsk.repository.UserRepository;
import com.velvorix.nsk.ui.activity.LoginActivity;
import com.velvorix.nsk.util.extra.ToastHelper;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class RecommendMyShareFragment extends BaseFragment implements UMShareListener {
    @BindView(R.id.layout_no_data)
    View layoutNoData;
    @BindView(R.id.layout_content)
    View layoutContent;
    /**
     * Assigned in each tile handler right after requestPermissions, which works because the
     * permission result arrives asynchronously, after the handler returns. It stays null until
     * some tile has passed its install check, and the location callbacks read it.
     */
    SHARE_MEDIA sharePlatform;

    /**
     * Created lazily on the first resume and kept until onDestroy, so repeated resumes register it
     * only once; null means not registered.
     */
    BroadcastReceiver userStateReceiver = null;

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the user on every resume, including the first one, before any receiver exists.
        refreshLoginState();

        if (userStateReceiver == null) {
            // refresh the content whenever the login state changes
            userStateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    refreshLoginState();
                }
            };
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("token.timeout");
            intentFilter.addAction("user.logout.success");
            intentFilter.addAction("user.login.success");
            // Registered on the Context, so it keeps firing while the fragment is paused, until
            // onDestroy unregisters it.
            getContext().registerReceiver(userStateReceiver, intentFilter);
        }
    }

    /**
     * A null user from the repository counts as logged out and shows the no-data layout; any user
     * shows the content instead. The two layouts are always set to opposite visibilities.
     */
    private void refreshLoginState() {
        UserInfo user = UserRepository.getInstance(getContext()).getUser();
        if (user == null) {
            layoutNoData.setVisibility(View.VISIBLE);
            layoutContent.setVisibility(View.GONE);
        } else {
            layoutNoData.setVisibility(View.GONE);
            layoutContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens LoginActivity only when no user is stored; a tap while logged in does nothing.
     */
    @OnClick(R.id.iv_no_data)
    public void onClickRefresh(View view){
        UserInfo user = UserRepository.getInstance(getContext()).getUser();
        if(user == null){
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check skips unregistering when onResume never ran, and resetting to null keeps
        // a repeated call harmless.
        if (userStateReceiver != null) {
            getContext().unregisterReceiver(userStateReceiver);
            userStateReceiver = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_share, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding here fills layoutNoData and layoutContent, which refreshLoginState needs in
        // onResume, and wires the click handlers.
        ButterKnife.bind(this, view);
    }

    /**
     * Shares to QQ only if QQ is installed; otherwise shows the install-QQ toast and leaves
     * sharePlatform unchanged.
     */
    @OnClick(R.id.layout_qq)
    public void onClickQQ(View view) {
        if (ShareHelper.getInstance(getContext()).isAppInstalled(getActivity(), SHARE_MEDIA.QQ)) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS}, 101);
            sharePlatform = SHARE_MEDIA.QQ;
        } else {
            ToastHelper.showToast(getActivity(), getResources().getString(R.string.share_tip_install_qq));
        }
    }

    /**
     * Targets QZONE but checks that QQ is installed, and shows the same toast as the QQ tile when
     * it is not.
     */
    @OnClick(R.id.layout_zoom)
    public void onClickZoom(View view) {
        if (ShareHelper.getInstance(getContext()).isAppInstalled(getActivity(), SHARE_MEDIA.QQ)) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS}, 101);
            sharePlatform = SHARE_MEDIA.QZONE;
        } else {
            ToastHelper.showToast(getActivity(), getResources().getString(R.string.share_tip_install_qq));
        }
    }

    /**
     * Same flow as the QQ tile with WEIXIN; onClickFriend below checks the same app but targets
     * WEIXIN_CIRCLE.
     */
    @OnClick(R.id.layout_wechat)
    public void onClickWechat(View view){
        if (ShareHelper.getInstance(getContext()).isAppInstalled(getActivity(), SHARE_MEDIA.WEIXIN)) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS}, 101);
            sharePlatform = SHARE_MEDIA.WEIXIN;
        } else {
            ToastHelper.showToast(getActivity(), getResources().getString(R.string.share_tip_install_wechat));
        }
    }

    @OnClick(R.id.layout_friends)
    public void onClickFriend(View view){
        if (ShareHelper.getInstance(getContext()).isAppInstalled(getActivity(), SHARE_MEDIA.WEIXIN)) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS}, 101);
            sharePlatform = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else {
            ToastHelper.showToast(getActivity(), getResources().getString(R.string.share_tip_install_wechat));
        }
    }

    /**
     * Copies ShareHelper's share URL to the clipboard at once, with no install check, permission
     * request or location step.
     */
    @OnClick(R.id.layout_link)
    public void onClickLink(View view){
        ClipboardManager manager= (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setText(ShareHelper.getInstance(getContext()).getShareUrl());
        ToastHelper.showToast(getActivity(), getString(R.string.share_tip_copy_link));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only request code 101 from the share tiles, and the grant results are not read.
        // When the network is down, nothing further happens and no share starts.
        if (requestCode == 101) {
            if (NetworkUtils.isConnected()) {
                // share once locating has finished, storing the position on the user when available
                LocationManager locationManager = LocationManager.getInstance(getContext());
                // Both callbacks end in the same shareDefault call, so a location failure only
                // skips the coordinate update and still shares.
                locationManager.setLocationListener(new LocationManager.LocationListener() {
                    @Override
                    public void onLocation(BDLocation location) {
                        double lat = location.getLatitude();
                        double lon = location.getLongitude();

                        // Takes the user from the repository, who may have logged out before the
                        // location arrives.
                        UserInfo user = UserRepository.getInstance(getContext()).getUser();
                        if (user != null) {
                            user.setLatitude(lat);
                            user.setLongitude(lon);
                        }

                        // Uses sharePlatform as it stands when the location arrives, so a tile
                        // tapped in between changes the target.
                        ShareHelper.getInstance(getContext()).shareDefault(getActivity(), sharePlatform, RecommendMyShareFragment.this);
                    }

                    @Override
                    public void onLocationError(LocationManager.LocationErrorKind kind) {
                        ShareHelper.getInstance(getContext()).shareDefault(getActivity(), sharePlatform, RecommendMyShareFragment.this);
                    }
                });
                locationManager.start();
            }
        }
    }

    /**
     * Nothing is done when the share UI opens.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    /**
     * Shows the success toast for every platform; none of the branches below does anything
     * further.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ToastHelper.showToastById(getActivity(), R.string.tip_share_success);
        if( share_media.name().equals("WEIXIN_FAVORITE")){

        }else if(share_media== SHARE_MEDIA.MORE|| share_media== SHARE_MEDIA.SMS
                ||share_media== SHARE_MEDIA.EMAIL|| share_media== SHARE_MEDIA.FLICKR
                ||share_media== SHARE_MEDIA.FOURSQUARE|| share_media== SHARE_MEDIA.TUMBLR
                ||share_media== SHARE_MEDIA.POCKET|| share_media== SHARE_MEDIA.PINTEREST

                ||share_media== SHARE_MEDIA.INSTAGRAM|| share_media== SHARE_MEDIA.GOOGLEPLUS
                ||share_media== SHARE_MEDIA.YNOTE|| share_media== SHARE_MEDIA.EVERNOTE){

        }else{

        }
    }

    /**
     * For platforms outside the listed set, and only when a throwable is present, the message is
     * passed to c_2.c under the tag "throw"; the user sees nothing.
     */
    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        if(share_media!= SHARE_MEDIA.MORE&& share_media!= SHARE_MEDIA.SMS
                &&share_media!= SHARE_MEDIA.EMAIL&& share_media!= SHARE_MEDIA.FLICKR
                &&share_media!= SHARE_MEDIA.FOURSQUARE&& share_media!= SHARE_MEDIA.TUMBLR
                &&share_media!= SHARE_MEDIA.POCKET&& share_media!= SHARE_MEDIA.PINTEREST
                &&share_media!= SHARE_MEDIA.INSTAGRAM&& share_media!= SHARE_MEDIA.GOOGLEPLUS
                &&share_media!= SHARE_MEDIA.YNOTE&& share_media!= SHARE_MEDIA.EVERNOTE){
            if(throwable!=null){
                com.umeng.socialize.utils.c_2.c("throw","throw:"+throwable.getMessage());
            }
        }
    }

    /**
     * A cancelled share is ignored.
     */
    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }
}
