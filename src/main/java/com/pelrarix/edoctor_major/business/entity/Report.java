/*
 * Read-only serializable report with an id, user name, content, creation time, state, symptom,
 * image references and a list of Answers.
 */
package com.pelrarix.edoctor_major.business.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A patient's report and its consultation.
 */
public class Report implements Serializable {

    private static final long serialVersionUID = 1L;
    private String id;
    private String userName;
    private String content;
    private String createTime;
    private String state;
    private String symptom;
    /**
     * Declared as the concrete ArrayList and handed out by reference.
     */
    private ArrayList<String> images;
    /**
     * Like images, returned without copying; either list is null when never set.
     */
    private List<Answers> answers;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getState() {
        return state;
    }

    public String getSymptom() {
        return symptom;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public List<Answers> getAnswers() {
        return answers;
    }
}
