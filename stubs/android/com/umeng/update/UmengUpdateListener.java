/*
 * STAND-IN for the Umeng update SDK (com.umeng.update), which no package registry serves.
 * Written for this build from the calls the app makes.
 */
package com.umeng.update;

/** Result of an update check. */
public interface UmengUpdateListener {

    /**
     * @param updateStatus 0 update available, 1 no update, 2 not on wifi, 3 timed out
     * @param updateInfo   the update found (for 0)
     */
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
