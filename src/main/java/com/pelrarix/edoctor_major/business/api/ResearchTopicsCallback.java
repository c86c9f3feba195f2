/*
 * Receives topic lists from either topic query, ApiStatus failures through onServerError, and
 * Throwables through BaseListener.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.ResearchTopics;
import com.pelrarix.edoctor_major.business.http.ApiStatus;

import java.util.List;

public interface ResearchTopicsCallback extends BaseListener {
    void onServerError(ApiStatus error);
    void onTopics(List<ResearchTopics> topics);
}
