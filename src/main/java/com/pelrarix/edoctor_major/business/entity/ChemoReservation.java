/*
 * Read-only serializable reservation record with patient and case names, several date and time
 * strings, doctor id and name, level, address, check images, way, bill id, drug names and the
 * refusal reason. Every field except checkImgs is a String, so dates, times and level stay as text
 * and any parsing or comparison is left to callers.
 */
package com.pelrarix.edoctor_major.business.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A chemotherapy reservation.
 */
public class ChemoReservation implements Serializable {

    private static final long serialVersionUID = 1L;
    private String id;
    private String state;
    private String userName;
    private String caseName;
    private String resDate;
    private String doctorId;
    private String doctorName;
    /**
     * level is text here, unlike the int level in ChemoPatient and getUserCase.UserCase.
     */
    private String level;
    private String outDate;
    private String outPtime;
    private String address;
    /**
     * Declared as the concrete ArrayList, and the getter hands out the stored list itself; it is
     * null when never set.
     */
    private ArrayList<String> checkImgs;
    private String way;
    private String hisBillId;
    private String drugNames;
    private String bookDate;
    private String cureTime;
    private String applyDate;
    private String reasonForRefusal;

    public String getId() {
        return id;
    }

    public String getState() {
        return state;
    }

    public String getUserName() {
        return userName;
    }

    public String getCaseName() {
        return caseName;
    }

    public String getResDate() {
        return resDate;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getLevel() {
        return level;
    }

    public String getOutDate() {
        return outDate;
    }

    public String getOutPtime() {
        return outPtime;
    }

    public String getAddress() {
        return address;
    }

    public ArrayList<String> getCheckImgs() {
        return checkImgs;
    }

    public String getWay() {
        return way;
    }

    public String getHisBillId() {
        return hisBillId;
    }

    public String getDrugNames() {
        return drugNames;
    }

    public String getBookDate() {
        return bookDate;
    }

    public String getCureTime() {
        return cureTime;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public String getReasonForRefusal() {
        return reasonForRefusal;
    }
}
