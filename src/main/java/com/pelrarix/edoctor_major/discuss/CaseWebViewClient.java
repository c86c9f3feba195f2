/*
 * Keeps every link the page follows inside the same WebView by loading it there itself and telling
 * the framework the URL has been handled.
 */
package com.pelrarix.edoctor_major.discuss;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 页面跳转监听器：链接在当前WebView中打开
 */
class CaseWebViewClient extends WebViewClient {
    final CaseTextDetailsActivity activity;

    CaseWebViewClient(CaseTextDetailsActivity caseTextDetailsActivity) {
        activity = caseTextDetailsActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true stops the framework from handing the URL to another app after it has been
        // loaded here.
        return true;
    }
}
