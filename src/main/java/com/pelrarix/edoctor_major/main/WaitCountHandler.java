/*
 * Receives the pending-count result and rebuilds the home module grid with the outpatient and
 * report counts. An error is only logged, so the grid keeps its previous counts and no refresh
 * animation is ended here.
 */
package com.pelrarix.edoctor_major.main;

import com.pelrarix.edoctor_major.business.api.WaitCountCallback;
import com.pelrarix.edoctor_major.business.entity.WaitCount;
import com.pelrarix.edoctor_major.business.util.Logger;

class WaitCountHandler implements WaitCountCallback {
    final MainActivity activity;

    WaitCountHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWaitCount(WaitCount waitCount) {
        Logger.getInstance().debug("waitCount", waitCount.getOutpatient() + "   " + waitCount.getReport());
        activity.loadModules(waitCount.getOutpatient(),waitCount.getReport());
    }

    @Override
    public void onError(Throwable e) {
        Logger.getInstance().debug("Throwable", e);
    }
}
