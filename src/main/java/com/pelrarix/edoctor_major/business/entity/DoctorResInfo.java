/*
 * Read-only serializable time slot: an id plus date and time-slot strings, stored as text without
 * parsing.
 */
package com.pelrarix.edoctor_major.business.entity;

import java.io.Serializable;

/**
 * A doctor's clinic time slot.
 */
public class DoctorResInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String id;
    private String outDate;
    private String outPtime;

    public String getId() {
        return id;
    }

    public String getOutDate() {
        return outDate;
    }

    public String getOutPtime() {
        return outPtime;
    }
}
