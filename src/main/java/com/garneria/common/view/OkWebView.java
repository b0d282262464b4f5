/*
 * Builds a WebView preconfigured for displaying web pages. The one-argument constructor only sets
 * a transparent background, disables overscroll and the horizontal scrollbar, and turns caching
 * off. The attribute-set constructor sets a white background and keeps every link navigation
 * inside this view. It also passes download URLs to an external viewer and applies the full
 * settings in initWebViewSettings, which leaves the cache mode at its default.
 */
package com.garneria.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class OkWebView extends WebView {
    private static final String TAG = OkWebView.class.getSimpleName();

    /**
     * Used when the view is created from code; it installs no WebViewClient, no download listener
     * and none of the settings from initWebViewSettings.
     */
    public OkWebView(Context context) {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
        commonSet(true);
    }

    /**
     * Used when the view is inflated from XML.
     */
    public OkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every navigation in this same view
                // instead of letting the system open another app.
                view.loadUrl(url);
                return true;
            }
        });
        setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    // Nothing is downloaded by the view itself: the URL goes to whichever activity
                    // handles ACTION_VIEW, and if none can be started the exception is only
                    // logged.
                    getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } catch (Exception e) {
                    Log.e(TAG, "打开下载链接异常：" + e);
                    e.printStackTrace();
                }
            }
        });

        initWebViewSettings();
    }

    /**
     * When isCache is true, LOAD_NO_CACHE is set so every request goes to the network; when it is
     * false, the cache mode is left unchanged.
     */
    private void commonSet(boolean isCache) {
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);

        if (isCache)
            getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    private void initWebViewSettings() {
        // Passing false keeps the default cache mode, so an inflated view can use the cache,
        // unlike one created with the single-argument constructor.
        commonSet(false);

        WebSettings webSetting = this.getSettings();
        webSetting.setBuiltInZoomControls(true);
        //  隐藏缩放控件
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1)
            webSetting.setDisplayZoomControls(false);

        // 如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAppCacheEnabled(true);

        webSetting.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // File access stays allowed, but on API 16 and above pages loaded from file URLs may
            // not read other files or content from any other origin.
            webSetting.setAllowFileAccessFromFileURLs(false);
            webSetting.setAllowUniversalAccessFromFileURLs(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 在android5.0系统下，如果要加载Https与Http混合链接的图片
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            // Third-party cookies are enabled per WebView instance, which is why this view is
            // passed in.
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
        }

        /**
         * 使用ProLayoutAlgorithm.SINGLE_COLUMN自适应
         * 如果需要展示的html不是Android定制的，而是通用的，
         * 就需要用这个方法，否则页面上显示不下。
         */
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 将图片调整到适合WebView的大小
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setDatabaseEnabled(true);
        // 设置Application缓存的目录
        webSetting.setAppCachePath(getContext().getDir("appcache", Context.MODE_PRIVATE).getPath());
    }
}
