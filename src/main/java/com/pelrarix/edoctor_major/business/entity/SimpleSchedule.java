/*
 * Mutable serializable roster entry with a weekday, a time slot, a place count and an address,
 * each with a plain getter and setter.
 */
package com.pelrarix.edoctor_major.business.entity;

import java.io.Serializable;

/**
 * One roster entry: weekday 1..7, time slot, number of places and address.
 */
public class SimpleSchedule implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The setters run no checks, so a week outside 1..7 or a negative count is stored exactly as
     * given.
     */
    private int week;
    private String ptime;
    private int count;
    private String address;

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public String getPtime() {
        return ptime;
    }

    public void setPtime(String ptime) {
        this.ptime = ptime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
