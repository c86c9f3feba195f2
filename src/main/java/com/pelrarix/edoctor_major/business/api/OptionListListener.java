/*
 * Callback contract for requests whose result is a list of plain strings.
 */
package com.pelrarix.edoctor_major.business.api;

import java.util.List;

/**
 * Declares only onSuccess; any other callbacks come from BaseListener.
 */
public interface OptionListListener extends BaseListener {
    void onSuccess(List<String> list);
}
