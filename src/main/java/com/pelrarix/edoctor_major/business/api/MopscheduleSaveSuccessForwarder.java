package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.entity.Mopschedule;

/**
 * Routes the same way as MopscheduleLoadSuccessForwarder: the entity goes to scheduleView.onMopschedule.
 */
class MopscheduleSaveSuccessForwarder implements Listener<Mopschedule> {
    final MopScheduleRequest owner;

    MopscheduleSaveSuccessForwarder(MopScheduleRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Mopschedule mope) {
        owner.scheduleView.onMopschedule(mope);
    }
}
