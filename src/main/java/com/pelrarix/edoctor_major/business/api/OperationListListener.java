/*
 * Callback set through OperationSchedulePresenter.setOperationListListener. It receives
 * OperationRes entries or an ApiStatus on an API error.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.OperationRes;
import com.pelrarix.edoctor_major.business.http.ApiStatus;

import java.util.List;

public interface OperationListListener extends BaseListener {
    void onApiError(ApiStatus status);

    void onOperationResList(List<OperationRes> operationResList);
}
