/*
 * STAND-IN for the Umeng update SDK (com.umeng.update), which no package registry serves.
 * Written for this build from the calls the app makes.
 */
package com.umeng.update;

/** What an update check found. */
public class UpdateResponse {

    public boolean hasUpdate;
    /** The newer version's name and its note (for a found update). */
    public String version;
    public String note;
}
