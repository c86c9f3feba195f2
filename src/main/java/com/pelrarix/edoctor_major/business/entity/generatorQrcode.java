/*
 * Read-only serializable result with a ticket string, doctor and operation strings and a long id.
 */
package com.pelrarix.edoctor_major.business.entity;

import java.io.Serializable;

/**
 * The QR ticket made for an operation booking.
 */
public class generatorQrcode implements Serializable {

    private static final long serialVersionUID = 1L;
    private String ticket;
    private String doctor;
    private String operation;
    /**
     * A long, so an id that was never set reads as 0 rather than null.
     */
    private long id;

    public String getTicket() {
        return ticket;
    }

    public String getDoctor() {
        return doctor;
    }

    public String getOperation() {
        return operation;
    }

    public long getId() {
        return id;
    }
}
