/*
 * Queries research topics from one path in two ways, capped by a limit or picked by page number,
 * and routes every outcome through callback. Each variant has its own trio of success, failure and
 * error listeners, but all six forward to the same callback. onTopics therefore cannot tell which
 * query produced a list. callback is read when a listener fires.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.ResearchTopics;
import com.pelrarix.edoctor_major.business.util.StringUtils;

public class ResearchTopicsRequest extends BaseInitClient {

    private final String topicsQueryPath = StringUtils.buildUrl("/doctor/dissubject/query");
    ResearchTopicsCallback callback;

    /**
     * Sets only the limit; the page is left as the request builder leaves it.
     */
    public ResearchTopicsRequest queryTopicsByLimit(int limit) {
        execute(newAuthPost(topicsQueryPath, ResearchTopics.class).setLimit(limit)
                .setSuccessCallback(new TopicsLimitResultListener(this)))
                .setFailureListener(new TopicsLimitServerErrorListener(this))
                .setErrorListener(new TopicsLimitErrorListener(this));

        return this;
    }


    /**
     * Sets only the page and leaves the limit to the builder; a result arrives on onTopics exactly
     * as a limit query's does.
     */
    public ResearchTopicsRequest queryTopicsByPage(int page) {
        execute(newAuthPost(topicsQueryPath, ResearchTopics.class).setPage(page)
                .setSuccessCallback(new TopicsPageResultListener(this)))
                .setFailureListener(new TopicsPageServerErrorListener(this))
                .setErrorListener(new TopicsPageErrorListener(this));

        return this;
    }

    public void setCallback(ResearchTopicsCallback callback) {
        this.callback = callback;
    }
}
