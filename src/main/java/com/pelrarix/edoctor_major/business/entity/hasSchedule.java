/*
 * Read-only serializable flag; ok reads as false when never set.
 */
package com.pelrarix.edoctor_major.business.entity;

import java.io.Serializable;

/**
 * Whether the doctor has a roster.
 */
public class hasSchedule implements Serializable {

    private static final long serialVersionUID = 1L;
    private boolean ok;

    public boolean isOk() {
        return ok;
    }
}
