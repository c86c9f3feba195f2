/*
 * Read-only serializable doctor record: id, name, icon, sex and level as strings, a team flag,
 * member and expert name lists, an introduction text and a list of Integer weekday values.
 */
package com.pelrarix.edoctor_major.business.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A doctor: the picker lists carry id and name, the profile the rest.
 */
public class DoctorInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String id;
    private String name;
    private String icon;
    private String sex;
    private String level;
    /**
     * A primitive boolean, so an absent value reads as false.
     */
    private boolean team;
    private List<String> members;
    private List<String> experts;
    private String introduce;
    /**
     * Boxed Integers, so single entries can be null; the list is returned by reference, not
     * copied.
     */
    private List<Integer> workWeeks;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getSex() {
        return sex;
    }

    public String getLevel() {
        return level;
    }

    public boolean isTeam() {
        return team;
    }

    public List<String> getMembers() {
        return members;
    }

    public List<String> getExperts() {
        return experts;
    }

    public String getIntroduce() {
        return introduce;
    }

    public List<Integer> getWorkWeeks() {
        return workWeeks;
    }
}
