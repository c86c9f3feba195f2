/*
 * Holds one notification's fields for NotificationDao, one per notification table column. msgId is
 * a Long and the others are strings; updateTime uses the yyyy-MM-dd HH:mm:ss text written by
 * MessageReceiver.
 */
package com.pelrarix.edoctor_major.push;

public class NotificationInfo {
    private Long msgId;
    private String title;
    private String content;
    private String activity;

    /**
     * Has a getter but no setter, so the url stays null and is saved as null.
     */
    private String url;
    private String updateTime;

    public Long getMsgId() {
        return msgId;
    }

    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getUrl() {
        return url;
    }
}
