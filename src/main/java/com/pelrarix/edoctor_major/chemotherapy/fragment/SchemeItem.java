/*
 * Holds the data for one row of the scheme summary; title and iconName are fixed at construction,
 * while setValue lets the shown value be replaced later without building a new item.
 */
package com.pelrarix.edoctor_major.chemotherapy.fragment;

/**
 * One row of the scheme summary list: a title, the value shown for it (doctor name, start date or
 * case name), and the icon name that picks the mipmap "chemo_" + iconName.
 */
public class SchemeItem {
    private String title;
    private String value;
    private String iconName;

    public SchemeItem(String title, String value, String iconName) {
        this.title = title;
        this.value = value;
        this.iconName = iconName;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getIconName() {
        return iconName;
    }
}
