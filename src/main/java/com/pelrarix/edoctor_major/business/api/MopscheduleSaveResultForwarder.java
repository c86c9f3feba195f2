/*
 * Handles success for MopScheduleRequest's schedule save.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.entity.Mopschedule;

/**
 * Routes the same way as MopscheduleLoadResultForwarder: the entity goes to scheduleView.onMopschedule.
 */
class MopscheduleSaveResultForwarder implements Listener<Mopschedule> {
    final MopScheduleRequest owner;

    MopscheduleSaveResultForwarder(MopScheduleRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Mopschedule mope) {
        // The saved entity arrives through the same onMopschedule as a loaded one, so the view
        // receives a save's reply like a fresh load.
        owner.scheduleView.onMopschedule(mope);
    }
}
