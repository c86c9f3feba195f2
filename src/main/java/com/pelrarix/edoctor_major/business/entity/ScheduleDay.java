/*
 * Read-only serializable day entry holding a time-slot string and an array of addresses.
 */
package com.pelrarix.edoctor_major.business.entity;

import java.io.Serializable;

/**
 * A doctor's time slot and addresses on one day.
 */
public class ScheduleDay implements Serializable {

    private static final long serialVersionUID = 1L;
    private String ptime;
    /**
     * The getter returns this array itself, not a copy.
     */
    private String[] addresses;

    public String getPtime() {
        return ptime;
    }

    public String[] getAddresses() {
        return addresses;
    }
}
