/*
 * Handles request throwables for a BaseInitClient. A VolleyError also shows a fixed toast through
 * the HttpClient singleton's context. Every throwable, Volley or not, is then passed to the
 * owner's errorListener, which is read without a null check.
 */
package com.pelrarix.edoctor_major.business.api;

import com.android.volley.VolleyError;
import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.http.HttpClient;
import com.pelrarix.edoctor_major.business.util.ToastUtil;

class ToastErrorHandler implements Listener<Throwable> {
    final BaseInitClient owner;

    ToastErrorHandler(BaseInitClient owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Throwable throwable) {
        if (throwable instanceof VolleyError) {
            ToastUtil.showToast(HttpClient.getInstance().getContext(), "服务器繁忙，请稍候再试");
        }
        owner.errorListener.onError(throwable);
    }
}
