/*
 * Single-method callback interface that receives one value of type T.
 */
package com.pelrarix.edoctor_major.business.callback;

public interface Listener<T>{

    void onResponse(T response);

}
