/*
 * Delivers a successful result as a list of strings, extending BaseListener.
 */
package com.pelrarix.edoctor_major.business.api;

import java.util.List;

public interface StringListListener extends BaseListener{
    void onSuccess(List<String> list);
}
