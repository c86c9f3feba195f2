/*
 * Callback set through NewsPresenter.setNewsListListener. It takes either the list of News or an
 * ApiStatus error.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.News;
import com.pelrarix.edoctor_major.business.http.ApiStatus;

import java.util.List;

public interface NewsListListener extends BaseListener {
    void onApiError(ApiStatus status);

    void onNewsList(List<News> newsList);
}
