/*
 * Read-only serializable patient programme: user id, icon, name, sex, mobile and age as strings, a
 * nested UserCase with case name, first date, doctor name and level, and a list of LevelTask
 * courses. UserCaseResultForwarder passes an instance as it is to userCaseListener.onSuccess.
 */
package com.pelrarix.edoctor_major.business.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A patient's chemotherapy programme.
 */
public class getUserCase implements Serializable {

    private static final long serialVersionUID = 1L;
    private String userId;
    private String userIcon;
    private String userName;
    private String userSex;
    private String userMobile;
    private String userAge;
    /**
     * May be null, so callers reading getUserCase().getLevel() need to check it first.
     */
    private UserCase userCase;
    private List<LevelTask> levelTasks;

    public String getUserId() {
        return userId;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserSex() {
        return userSex;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserAge() {
        return userAge;
    }

    public UserCase getUserCase() {
        return userCase;
    }

    public List<LevelTask> getLevelTasks() {
        return levelTasks;
    }

    public static class UserCase implements Serializable {

        private static final long serialVersionUID = 1L;
        private String caseName;
        private String firstDate;
        private String doctorName;
        /**
         * Primitive int, so a missing level reads as 0.
         */
        private int level;

        public String getCaseName() {
            return caseName;
        }

        public String getFirstDate() {
            return firstDate;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public int getLevel() {
            return level;
        }
    }
}
