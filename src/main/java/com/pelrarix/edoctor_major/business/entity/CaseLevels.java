/*
 * Serializable course with a name, an interval string, an int cycle count and a list of Medicines
 * entries, each holding an abbreviation, a medicine name and use days. Only interval, cycle and
 * each medicine's useDays have setters, so they are the only parts a caller can edit; the name,
 * the list reference and the other medicine fields are read-only.
 */
package com.pelrarix.edoctor_major.business.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One course of a case; also sent to the server in the programme.
 */
public class CaseLevels implements Serializable {

    private static final long serialVersionUID = 1L;
    private String name;
    private String interval;
    private int cycle;
    /**
     * The getter returns this stored list itself, so edits to it show in this course; it is null
     * when never set.
     */
    private List<Medicines> medicines;

    public String getName() {
        return name;
    }

    public String getInterval() {
        return interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public int getCycle() {
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public List<Medicines> getMedicines() {
        return medicines;
    }

    public static class Medicines implements Serializable {

        private static final long serialVersionUID = 1L;
        private String abbrChar;
        private String medName;
        private String useDays;

        public String getAbbrChar() {
            return abbrChar;
        }

        public String getMedName() {
            return medName;
        }

        public String getUseDays() {
            return useDays;
        }

        public void setUseDays(String useDays) {
            this.useDays = useDays;
        }
    }
}
