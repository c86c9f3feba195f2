/*
 * Tracks page-load progress in the web view of CaseTextDetailsActivity. The progress bar and
 * loading text stay visible until progress reaches 100, and then both are hidden.
 */
package com.pelrarix.edoctor_major.discuss;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.pelrarix.edoctor_major.R;

/**
 * 加载进度监听器
 */
class CaseProgressClient extends WebChromeClient {
    final CaseTextDetailsActivity activity;

    CaseProgressClient(CaseTextDetailsActivity caseTextDetailsActivity) {
        activity = caseTextDetailsActivity;
    }

    //载入过程中调用，通知进度信息
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.setProgress(100 * newProgress);
        activity.progressBar.setProgress(newProgress * 100);
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
            activity.loadingView.setVisibility(View.GONE);
        } else {
            // Below 100 the bar gets the raw percentage, which overrides the scaled value set
            // above. At 100 the scaled value of 10000 stays.
            activity.progressBar.setProgress(newProgress);
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.loadingView.setVisibility(View.VISIBLE);
            if (newProgress == 99) {
                activity.loadingView.setText(R.string.load_ok);
            }
        }
        // webReady works as a one-shot flag. The first progress callback after it is set unblocks
        // network images and clears the flag, so later callbacks skip this step.
        if (activity.webReady) {
            activity.webView.getSettings().setBlockNetworkImage(false);
            activity.webReady = false;
        }
        super.onProgressChanged(view, newProgress);
    }
}
