/*
 * Read-only serializable scan state: a scan flag plus nickname and name strings.
 */
package com.pelrarix.edoctor_major.business.entity;

import java.io.Serializable;

/**
 * Whether the patient has scanned the QR code yet.
 */
public class ScanListener implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Primitive, so it reads false both before a scan and when never set.
     */
    private boolean scan;
    private String nickname;
    private String name;

    public boolean isScan() {
        return scan;
    }

    public String getNickname() {
        return nickname;
    }

    public String getName() {
        return name;
    }
}
