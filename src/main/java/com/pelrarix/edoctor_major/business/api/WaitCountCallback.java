/*
 * Receives the WaitCount result; it has no onServerError method, and Throwables arrive through
 * BaseListener.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.WaitCount;

public interface WaitCountCallback extends BaseListener {
    void onWaitCount(WaitCount res);
}
