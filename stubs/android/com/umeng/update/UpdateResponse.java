/*
 * STAND-IN for the Umeng update SDK (com.umeng.update), which no package registry serves.
 * Written for this build from the calls the app makes; no network, no update server.
 */
package com.umeng.update;

/** What an update check found. */
public class UpdateResponse {

    public boolean hasUpdate;
}
