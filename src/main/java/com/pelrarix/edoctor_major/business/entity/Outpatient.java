/*
 * Read-only serializable appointment record with the patient's name, sex and age, symptom and
 * internal lists, an introduction and ratio, the out date, time slot and doctor name, an assign
 * flag with doctor name and id, reservation source, time slot, info id and type, and check images.
 * outDoctorName sits with the out date and time, while doctorName and doctorId sit with the assign
 * flag; they are separate fields and may hold different values.
 */
package com.pelrarix.edoctor_major.business.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An outpatient appointment to audit.
 */
public class Outpatient implements Serializable {

    private static final long serialVersionUID = 1L;
    private String id;
    private String userName;
    private String userSex;
    private String userAge;
    private List<String> syms;
    private List<String> internal;
    private String introduction;
    /**
     * ratio is a String, so no numeric range is enforced here.
     */
    private String ratio;
    private String outDate;
    private String outPtime;
    private String outDoctorName;
    /**
     * Primitive, so it reads as false when never set.
     */
    private boolean assign;
    private String doctorName;
    private String doctorId;
    private String resFrom;
    private String resPtime;
    private String resInfoId;
    private String resType;
    /**
     * Concrete ArrayList returned by reference; null when never set.
     */
    private ArrayList<String> checkImgs;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserSex() {
        return userSex;
    }

    public String getUserAge() {
        return userAge;
    }

    public List<String> getSyms() {
        return syms;
    }

    public List<String> getInternal() {
        return internal;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getRatio() {
        return ratio;
    }

    public String getOutDate() {
        return outDate;
    }

    public String getOutPtime() {
        return outPtime;
    }

    public String getOutDoctorName() {
        return outDoctorName;
    }

    public boolean isAssign() {
        return assign;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getResFrom() {
        return resFrom;
    }

    public String getResPtime() {
        return resPtime;
    }

    public String getResInfoId() {
        return resInfoId;
    }

    public String getResType() {
        return resType;
    }

    public ArrayList<String> getCheckImgs() {
        return checkImgs;
    }
}
