/*
 * Read-only serializable topic holding only an id and an icon string.
 */
package com.pelrarix.edoctor_major.business.entity;

import java.io.Serializable;

/**
 * A research topic.
 */
public class ResearchTopics implements Serializable {

    private static final long serialVersionUID = 1L;
    private String id;
    private String icon;

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }
}
