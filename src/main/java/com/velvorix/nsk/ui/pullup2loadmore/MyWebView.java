/*
 * WebView set up in both constructors with JavaScript, DOM storage, app cache, a wide
 * single-column viewport, hidden scrollbars and no overscroll effect. The installed clients
 * swallow console messages, cancel loads that hit SSL errors and keep links from navigating inside
 * the view. Size changes go to an optional SizeChangeListener.
 */
package com.velvorix.nsk.ui.pullup2loadmore;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MyWebView extends WebView {

    private SizeChangeListener sizeChangeListener;


    public MyWebView(Context context) {
        super(context);
        initSettings();
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        if (sizeChangeListener != null) {
            // Skips the callback when neither dimension differs from the previous one, so the
            // listener only hears real resizes.
            if (w != ow || h != oh) {
                sizeChangeListener.onSizeChanged2(this, w, h);
            }
        }
    }

    /**
     * Runs from the constructors after super(), because getSettings() and the client setters need
     * a constructed WebView.
     */
    private void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        enableMixedContent();

        setVerticalScrollBarEnabled(false);
        setVerticalScrollbarOverlay(false);
        setHorizontalScrollBarEnabled(false);
        setHorizontalScrollbarOverlay(false);
        setWebChromeClient(new ConsoleChromeClient());
        setWebViewClient(new MyWebViewClient());
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }


    @TargetApi(21)
    private void enableMixedContent() {
        // setMixedContentMode exists only from API 21 (Lollipop), so older devices skip it.
        // Compatibility mode lets some non-secure subresources load on secure pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    public void setSizeChangeListener(SizeChangeListener sizeChangeListener) {
        this.sizeChangeListener = sizeChangeListener;
    }

    public interface SizeChangeListener {
        void onSizeChanged2(View w, int width, int height);
    }


    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling rejects the certificate, so the page with the error does not load.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true marks every URL as handled by the app, so tapped links never load in
            // this view.
            return true;
        }
    }


    private class ConsoleChromeClient extends WebChromeClient {
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Returning true marks console messages as handled, which keeps them out of the
            // default console logging.
            return true;
        }
    }
}
