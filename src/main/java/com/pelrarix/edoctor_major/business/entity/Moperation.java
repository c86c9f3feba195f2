/*
 * Serializable operation booking holding the operation id and name, doctor and operator names,
 * patient name, sex, age, id card and mobile, reservation date, time slot and address, diagnosis,
 * remark, menstruation details, a wx flag, state and check images. Every field is read-only except
 * sortKey and paixu, the only two with setters, so they are the only values a caller can change on
 * a booking after it is built.
 */
package com.pelrarix.edoctor_major.business.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An operation booking.
 */
public class Moperation implements Serializable {

    private static final long serialVersionUID = 1L;
    private String id;
    private String operationId;
    private String operationName;
    private String doctorId;
    private String doctorName;
    private String operatorName;
    private String userName;
    private String sex;
    /**
     * Age is a String, so no numeric range is checked here.
     */
    private String age;
    private String idcard;
    private String mobile;
    private String resDate;
    private String ptime;
    private String address;
    private String diagnose;
    private String remark;
    private String menstruation;
    /**
     * stopMenstruation and wx are primitives and read as false when never set.
     */
    private boolean stopMenstruation;
    private boolean wx;
    private String state;
    /**
     * Concrete ArrayList returned by reference; null when never set.
     */
    private ArrayList<String> checkImgs;
    /**
     * Null until setSortKey is called or the value is filled in some other way.
     */
    private String sortKey;
    /**
     * An int, so it starts at 0 until setPaixu is called, and every booking never given a value
     * shares that 0.
     */
    private int paixu;

    public String getId() {
        return id;
    }

    public String getOperationId() {
        return operationId;
    }

    public String getOperationName() {
        return operationName;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getUserName() {
        return userName;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getMobile() {
        return mobile;
    }

    public String getResDate() {
        return resDate;
    }

    public String getPtime() {
        return ptime;
    }

    public String getAddress() {
        return address;
    }

    public String getDiagnose() {
        return diagnose;
    }

    public String getRemark() {
        return remark;
    }

    public String getMenstruation() {
        return menstruation;
    }

    public boolean isStopMenstruation() {
        return stopMenstruation;
    }

    public boolean isWx() {
        return wx;
    }

    public String getState() {
        return state;
    }

    public ArrayList<String> getCheckImgs() {
        return checkImgs;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public int getPaixu() {
        return paixu;
    }

    public void setPaixu(int paixu) {
        this.paixu = paixu;
    }
}
