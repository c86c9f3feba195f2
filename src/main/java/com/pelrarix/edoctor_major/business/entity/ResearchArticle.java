/*
 * Read-only serializable article: id, title, summary, icon, origin, creation time, content, file
 * and share URL strings, plus two counts.
 */
package com.pelrarix.edoctor_major.business.entity;

import java.io.Serializable;

/**
 * A research article.
 */
public class ResearchArticle implements Serializable {

    private static final long serialVersionUID = 1L;
    private String _id;
    private String title;
    private String summary;
    private String icon;
    private String originate;
    /**
     * rCount is a String while pCount is an int, so they differ in type: an unset rCount is null
     * and an unset pCount is 0.
     */
    private String rCount;
    private int pCount;
    private String createTime;
    private String content;
    private String fileUrl;
    private String shareUrl;

    /**
     * The getter keeps the field's leading underscore in its name.
     */
    public String get_id() {
        return _id;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getIcon() {
        return icon;
    }

    public String getOriginate() {
        return originate;
    }

    public String getRCount() {
        return rCount;
    }

    public int getPCount() {
        return pCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
