/*
 * Receives the Recommend returned for posted content, or the server's ApiStatus when the post
 * fails.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.Recommend;
import com.pelrarix.edoctor_major.business.http.ApiStatus;

public interface RecommendView extends BaseListener {

    void onSuccess(Recommend recommend);

    void onError(ApiStatus status);
}
