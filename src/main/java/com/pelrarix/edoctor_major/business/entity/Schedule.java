/*
 * Read-only serializable availability entry: doctor id and name, count and remain place values,
 * and a list of addresses.
 */
package com.pelrarix.edoctor_major.business.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A doctor's free places for one operation, date and time slot.
 */
public class Schedule implements Serializable {

    private static final long serialVersionUID = 1L;
    private String doctorId;
    private String doctorName;
    /**
     * count and remain are Strings, so any arithmetic, such as remain out of count, needs parsing
     * by the caller.
     */
    private String count;
    private String remain;
    private List<String> addresses;

    public String getDoctorId() {
        return doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getCount() {
        return count;
    }

    public String getRemain() {
        return remain;
    }

    public List<String> getAddresses() {
        return addresses;
    }
}
