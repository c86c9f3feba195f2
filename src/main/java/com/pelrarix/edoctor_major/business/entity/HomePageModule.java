/*
 * One home-page tile: a name, an icon resource id, the target activity's name as a string, a count
 * and a show flag, all set by the constructor and replaceable through setters; unlike the sibling
 * entity classes, it is not Serializable.
 */
package com.pelrarix.edoctor_major.business.entity;

public class HomePageModule {
    private String moduleName; // 模块名称
    private int moduleIconResId; // 模块图标resId

    /**
     * Held only as text; nothing here resolves it to a class or checks that it exists.
     */
    private String activityName;

    private int count;
    private boolean isQuanxian;//展示权限

    public boolean isQuanxian() {
        return isQuanxian;
    }

    /**
     * Bean-style tools see this pair as the property quanxian.
     */
    public void setQuanxian(boolean quanxian) {
        isQuanxian = quanxian;
    }

    public HomePageModule(String moduleName, int moduleIconResId, String activityName, int count, boolean quanxian) {
        this.moduleName = moduleName;
        this.moduleIconResId = moduleIconResId;
        this.activityName = activityName;
        this.count = count;
        isQuanxian = quanxian;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public int getModuleIconResId() {
        return moduleIconResId;
    }

    public void setModuleIconResId(int moduleIconResId) {
        this.moduleIconResId = moduleIconResId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
