/*
 * Read-only serializable row for one booked operation: patient name and age, operation name,
 * diagnosis, doctor name, reservation date and time slot, plus an id.
 */
package com.pelrarix.edoctor_major.business.entity;

import java.io.Serializable;

/**
 * A booked operation in the one-day list.
 */
public class OperationRes implements Serializable {

    private static final long serialVersionUID = 1L;
    private String id;
    private String userName;
    /**
     * Age is a String here, as in Moperation, so it is never checked as a number.
     */
    private String age;
    private String operationName;
    private String diagnose;
    private String doctorName;
    private String resDate;
    private String ptime;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getAge() {
        return age;
    }

    public String getOperationName() {
        return operationName;
    }

    public String getDiagnose() {
        return diagnose;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getResDate() {
        return resDate;
    }

    public String getPtime() {
        return ptime;
    }
}
