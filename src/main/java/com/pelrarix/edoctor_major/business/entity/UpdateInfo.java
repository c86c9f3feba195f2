/*
 * Read-only serializable version record: a version name, a release note and a URL address, all
 * strings with no comparison logic here.
 */
package com.pelrarix.edoctor_major.business.entity;

import java.io.Serializable;

/**
 * The latest app version.
 */
public class UpdateInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String versionName;
    private String note;
    private String urlAddress;

    public String getVersionName() {
        return versionName;
    }

    public String getNote() {
        return note;
    }

    public String getUrlAddress() {
        return urlAddress;
    }
}
