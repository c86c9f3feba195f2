/*
 * Read-only serializable holder for a doctor's id and name; with no setters, nothing in this class
 * changes them.
 */
package com.pelrarix.edoctor_major.business.entity;

import java.io.Serializable;

/**
 * A doctor an outpatient can be assigned to.
 */
public class AssignDoctor implements Serializable {

    private static final long serialVersionUID = 1L;
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
