/*
 * Read-only serializable slot with an id, a time-slot string, an address and a list of hospital
 * region names.
 */
package com.pelrarix.edoctor_major.business.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A clinic time slot a reservation can be given.
 */
public class ChemoReservationOutInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String id;
    private String ptime;
    private String address;
    /**
     * The getter returns the stored list reference, or null if none was set.
     */
    private List<String> hosRegions;

    public String getId() {
        return id;
    }

    public String getPtime() {
        return ptime;
    }

    public String getAddress() {
        return address;
    }

    public List<String> getHosRegions() {
        return hosRegions;
    }
}
