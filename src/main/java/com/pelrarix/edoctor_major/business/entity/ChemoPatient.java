/*
 * Read-only serializable list row with user id and name, case name, a start date kept as a string,
 * and an int level.
 */
package com.pelrarix.edoctor_major.business.entity;

import java.io.Serializable;

/**
 * A chemotherapy patient in the patient lists.
 */
public class ChemoPatient implements Serializable {

    private static final long serialVersionUID = 1L;
    private String userId;
    private String userName;
    private String caseName;
    /**
     * A primitive, so a level that was never set reads as 0 rather than null.
     */
    private int level;
    private String startDate;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getCaseName() {
        return caseName;
    }

    public int getLevel() {
        return level;
    }

    public String getStartDate() {
        return startDate;
    }
}
