/*
 * A Cache that stores nothing: get returns a new empty array for any key, and put discards the
 * data.
 */
package com.pelrarix.edoctor_major.report;

import com.pelrarix.edoctor_major.business.http.Cache;

class EmptyByteCache implements Cache {

    final PatientChatActivity activity;

    EmptyByteCache(PatientChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public byte[] get(String key) {
        return new byte[0];
    }

    @Override
    public void put(String key, byte[] data) {
    }
}
