/*
 * Mutable serializable session record: token, doctor id, role list, bind flag and a nested User
 * with id, name and icon, all settable. Its fields match the user_info columns in DbHelper, where
 * roles sit in one text column and bindApp in an integer column.
 */
package com.pelrarix.edoctor_major.business.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The logged-in user, the rs of /dapp/login; stored by UserInfoDao.
 */
public class UserInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String token;
    private String doctorId;
    /**
     * Set and returned by reference, so later changes to the list passed in show up here.
     */
    private ArrayList<String> roles;
    /**
     * A primitive, so it reads as false until set.
     */
    private boolean bindApp;
    /**
     * May be null; nothing here creates a default User.
     */
    private User user;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public ArrayList<String> getRoles() {
        return roles;
    }

    public void setRoles(ArrayList<String> roles) {
        this.roles = roles;
    }

    public boolean isBindApp() {
        return bindApp;
    }

    public void setBindApp(boolean bindApp) {
        this.bindApp = bindApp;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public static class User implements Serializable {

        private static final long serialVersionUID = 1L;
        private String id;
        private String name;
        private String icon;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
