/*
 * Read-only serializable news item: id, icon, title, creation time, type, full content and
 * summary, all strings with no parsing or validation here.
 */
package com.pelrarix.edoctor_major.business.entity;

import java.io.Serializable;

/**
 * A news item.
 */
public class News implements Serializable {

    private static final long serialVersionUID = 1L;
    private String id;
    private String icon;
    private String title;
    /**
     * Kept as a raw string; any date handling is up to callers.
     */
    private String createTime;
    private String type;
    private String content;
    private String summary;

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getSummary() {
        return summary;
    }
}
