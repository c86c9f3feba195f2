/*
 * Handles success for MopScheduleRequest's schedule check, delivering the parsed hasSchedule
 * entity whole.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.entity.hasSchedule;

/**
 * Delivers the schedule entity to the owner's hasScheduleView, which must not be null when the
 * response comes back.
 */
class HasScheduleResultForwarder implements Listener<hasSchedule> {
    final MopScheduleRequest owner;

    HasScheduleResultForwarder(MopScheduleRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(hasSchedule hasSchedule) {
        // There is no unwrapping or null check, so a null entity reaches onSchedule as null.
        owner.hasScheduleView.onSchedule(hasSchedule);
    }
}
