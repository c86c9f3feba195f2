/*
 * Read-only serializable result holding a ticket string and a long id; an id that was never set
 * reads as 0.
 */
package com.pelrarix.edoctor_major.business.entity;

import java.io.Serializable;

/**
 * The QR ticket made for a chemotherapy programme.
 */
public class ChemoGeneratorQrcode implements Serializable {

    private static final long serialVersionUID = 1L;
    private String ticket;
    private long id;

    public String getTicket() {
        return ticket;
    }

    public long getId() {
        return id;
    }
}
