/*
 * Receives the result of an article-detail request for CaseTextDetailsActivity. On success it
 * fills the like count and renders the article HTML in the activity's web view. It then posts the
 * article to the activity's article handler, which stores it and dismisses the loading view. Both
 * error paths log under the same tag and only dismiss the loading view.
 */
package com.pelrarix.edoctor_major.discuss;

import android.os.Message;

import com.pelrarix.edoctor_major.business.api.ResearchArticleView;
import com.pelrarix.edoctor_major.business.entity.ResearchArticle;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.util.Logger;

/**
 * 文章详情回调
 */
class ArticleCallback implements ResearchArticleView {
    final CaseTextDetailsActivity activity;

    ArticleCallback(CaseTextDetailsActivity caseTextDetailsActivity) {
        activity = caseTextDetailsActivity;
    }

    /**
     * 错误
     */
    @Override
    public void onError(ApiStatus apiStatus) {
        Logger.getInstance().error("initDisarticle", apiStatus);
        activity.dismissLoadingDelayed();
    }

    /**
     * 回调成功返回
     */
    @Override
    public void onSuccess(ResearchArticle article) {
        // A count of 99 or more shows "99+", and 1 to 98 shows the number (42 gives "42"). Zero or
        // a negative count leaves the view's text as it was.
        if (article.getPCount() >= 99) {
            activity.likeCountView.setText("99+");
        } else if (article.getPCount() > 0 && article.getPCount() < 99) {
            activity.likeCountView.setText("" + article.getPCount());
        }
        Message msg = Message.obtain();
        msg.obj = article;
        activity.webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // The file URL is the base URL, so relative links inside the HTML content resolve against
        // it.
        activity.webView.loadDataWithBaseURL(article.getFileUrl(), article.getContent(),
                "text/html", "UTF-8", null);
        activity.articleHandler.sendMessage(msg);

    }

    /**
     * 回调异常处理
     */

    @Override
    public void onError(Throwable throwable) {
        Logger.getInstance().logThrowable("initDisarticle", throwable);
        activity.dismissLoadingDelayed();
    }
}
