/*
 * Mutable serializable voice answer with a URL and an int time, both settable without checks.
 */
package com.pelrarix.edoctor_major.business.entity;

import java.io.Serializable;

/**
 * A voice answer, carried as JSON in the answer content.
 */
public class Voice implements Serializable {

    private static final long serialVersionUID = 1L;
    private String url;
    /**
     * A primitive, so a time that was never set is 0.
     */
    private int time;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
