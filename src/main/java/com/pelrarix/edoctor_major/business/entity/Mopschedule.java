/*
 * Read-only serializable roster for one doctor: the doctor's name and a list of SimpleSchedule
 * entries, each holding a weekday, time slot, place count and address.
 */
package com.pelrarix.edoctor_major.business.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A doctor's weekly operation roster.
 */
public class Mopschedule implements Serializable {

    private static final long serialVersionUID = 1L;
    private String doctorName;
    private List<SimpleSchedule> simpleSchedules;

    public String getDoctorName() {
        return doctorName;
    }

    public List<SimpleSchedule> getSimpleSchedules() {
        return simpleSchedules;
    }
}
