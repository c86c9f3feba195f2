/*
 * Handles success for MopScheduleRequest's schedule load.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.entity.Mopschedule;

/**
 * Delivers a successful Mopschedule to the owner's scheduleView, which must be set beforehand.
 */
class MopscheduleLoadResultForwarder implements Listener<Mopschedule> {
    final MopScheduleRequest owner;

    MopscheduleLoadResultForwarder(MopScheduleRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Mopschedule mope) {
        // The entity is passed whole with no null check, so a null Mopschedule reaches
        // onMopschedule as null.
        owner.scheduleView.onMopschedule(mope);
    }
}
