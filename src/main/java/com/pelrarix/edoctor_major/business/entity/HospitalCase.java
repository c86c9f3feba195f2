/*
 * Read-only serializable case with an id, a name and its ordered list of CaseLevels courses.
 */
package com.pelrarix.edoctor_major.business.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A hospital chemotherapy case and its courses.
 */
public class HospitalCase implements Serializable {

    private static final long serialVersionUID = 1L;
    private String id;
    private String name;
    /**
     * Returned by reference, so editing a course's interval or cycle also changes this case.
     */
    private List<CaseLevels> levels;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CaseLevels> getLevels() {
        return levels;
    }
}
