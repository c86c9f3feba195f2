package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.ResearchArticle;
import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * Failures that carry an ApiStatus come here, apart from inherited Throwable errors.
 */
public interface ResearchArticleView extends ErrorCallback2{


    void onSuccess(ResearchArticle article );
    void onError(ApiStatus status );
}
