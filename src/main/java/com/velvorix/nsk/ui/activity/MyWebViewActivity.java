/*
 * Hosts a WebView that opens the URL from the starting intent, inside a pull-down refresh layout,
 * under a toolbar whose title and share button are set from intent extras. onCreate binds the
 * views, sets the title and share button, configures the refresh layout, and installs the WebView
 * clients before loading the URL, so the clients already see the first page. The page-finished
 * callback ends both the loading dialog and any pull-down refresh. Back presses walk the WebView
 * history before closing. The activity is also the refresh listener and the share listener, and it
 * reports share results as toasts.
 */
package com.velvorix.nsk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvorix.nsk.R;
import com.velvorix.nsk.repository.ShareHelper;
import com.velvorix.nsk.ui.MyToolBar;
import com.velvorix.nsk.util.extra.AppUtils2;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import me.dkzwm.smoothrefreshlayout.SmoothRefreshLayout;

/**
 * In-app browser. Extras: "url" (page to open), "title" (toolbar title), "auto_title" (true: the
 * page's own title replaces it), and for a share button "share_isOpen" with "share_title",
 * "share_content" and an optional "share_img_url". Links starting with "xxdd" go to the in-app
 * scheme handler. Pull down reloads the page. Subclasses may use another layout with the same
 * toolbar / refreshLayout / webView ids.
 */
public class MyWebViewActivity extends BaseActivity implements SmoothRefreshLayout.OnRefreshListener, UMShareListener {

    @BindView(R.id.toolbar)
    MyToolBar toolBar;
    @BindView(R.id.refreshLayout)
    SmoothRefreshLayout refreshLayout;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Read by the chrome client each time a page title arrives; set once in onCreate.
     */
    private boolean autoTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes from the overridable getLayoutId, and ButterKnife.bind must follow
        // setContentView so that the ids can be found in that layout.
        setContentView(getLayoutId());
        ButterKnife.bind(this);

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        // With no auto_title extra, the default follows the title: if no title is given, page
        // titles are used, and if one is given, it is kept. With auto_title true and a title, that
        // title shows only until the page title replaces it.
        autoTitle = intent.getBooleanExtra("auto_title", title == null);
        if (title != null) {
            toolBar.setTitle(title);
        }

        if (intent.getBooleanExtra("share_isOpen", false)) {
            initShare(intent.getStringExtra("url"), intent.getStringExtra("share_title"),
                    intent.getStringExtra("share_content"), intent.getStringExtra("share_img_url"));
        }

        refreshLayout.setMode(1);
        refreshLayout.setEnablePinContentView(true);
        refreshLayout.setEnableKeepRefreshView(true);
        refreshLayout.setEnablePinRefreshViewWhileLoading(true);
        // Each pull-down calls onRefreshBegin, which reloads the page; refreshComplete in
        // onPageFinished then ends the animation.
        refreshLayout.setOnRefreshListener(this);

        initWebView();

        String url = intent.getStringExtra("url");
        // A missing or blank URL loads nothing and shows no loading dialog. Otherwise the trimmed
        // URL is loaded, and the dialog stays up until onPageFinished.
        if (url != null && url.trim().length() != 0) {
            showLoading();
            webView.loadUrl(url.trim());
        }
    }

    protected int getLayoutId() {
        return R.layout.activity_my_web_view;
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from loading the link itself; any other URL
                // returns false and loads in place.
                if (url.startsWith("xxdd")) {
                    AppUtils2.handleSchemeUrl(url, false);
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                refreshLayout.refreshComplete();
                hideLoading();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Titles are ignored when autoTitle is off, so a title taken from the intent
                // stays.
                if (autoTitle && title != null) {
                    toolBar.setTitle(title);
                }
            }
        });
    }

    /**
     * Share icon on the right of the toolbar: opens the share board for the page with the given
     * title, text and thumbnail (the app icon when there is none).
     */
    private void initShare(String url, String title, String content, String imageUrl) {
        final ShareHelper.ShareContent shareContent = new ShareHelper.ShareContent();
        // A null url leaves the ShareContent default in place.
        if (url != null) {
            shareContent.url = url;
        }
        shareContent.title = title;
        shareContent.text = content;
        if (imageUrl != null && imageUrl.trim().length() != 0) {
            // A non-blank image URL is passed through buildImageUrl200 before use; a null or blank
            // one falls back to the launcher icon resource.
            shareContent.image = new UMImage(this, AppUtils2.buildImageUrl200(imageUrl));
        } else {
            shareContent.image = new UMImage(this, R.mipmap.ic_launcher);
        }
        toolBar.setRightBg(R.mipmap.icon_share);
        toolBar.setRightListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // The content is built once and reused by every tap. The activity is both the host
                // and the result listener, and four share targets are offered.
                ShareHelper.getInstance(getApplicationContext()).openShareBoardWith(MyWebViewActivity.this,
                        MyWebViewActivity.this, shareContent,
                        SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
            }
        });
    }

    /**
     * Pull down reloads the current page.
     */
    @Override
    public void onRefreshBegin(boolean isRefresh) {
        webView.reload();
    }

    @Override
    public void onBackPressed() {
        // Goes back through the page history first.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is also handed to the share library after the base class has handled it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The view is destroyed before super.onDestroy. The null check covers a web view that
            // was never bound.
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onStart(SHARE_MEDIA shareMedia) {
    }

    @Override
    public void onResult(SHARE_MEDIA shareMedia) {
        // Only a completed share gives a toast; onStart and onCancel do nothing.
        showToast(R.string.tip_share_success);
    }

    @Override
    public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
        if (throwable != null) {
            // A failure without a throwable shows nothing.
            showToast(throwable.getMessage());
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA shareMedia) {
    }
}
