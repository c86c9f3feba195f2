/*
 * Receives the loaded ResearchArticle, or the server's ApiStatus when loading it fails.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.ResearchArticle;
import com.pelrarix.edoctor_major.business.http.ApiStatus;

public interface ResearchArticleView extends BaseListener{


    void onSuccess(ResearchArticle article );
    void onError(ApiStatus status );
}
