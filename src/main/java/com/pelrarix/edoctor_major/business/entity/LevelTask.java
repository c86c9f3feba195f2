/*
 * Read-only serializable course entry with a name, a task date and a state, all kept as unparsed
 * strings.
 */
package com.pelrarix.edoctor_major.business.entity;

import java.io.Serializable;

/**
 * One course of a programme.
 */
public class LevelTask implements Serializable {

    private static final long serialVersionUID = 1L;
    private String name;
    private String taskDate;
    private String state;

    public String getName() {
        return name;
    }

    public String getTaskDate() {
        return taskDate;
    }

    public String getState() {
        return state;
    }
}
