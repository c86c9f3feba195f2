/*
 * Callback for one news item: onNews with the entity, or onApiError with the status.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.News;
import com.pelrarix.edoctor_major.business.http.ApiStatus;

public interface NewsDetailListener extends BaseListener {
    void onApiError(ApiStatus status);

    void onNews(News news);
}
