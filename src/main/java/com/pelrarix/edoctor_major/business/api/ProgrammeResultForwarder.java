/*
 * Success relay for the programme request of a ChemoQueryClient. It holds the client, not the
 * listener, so the programmeListener current when the reply arrives is the one that receives the
 * result.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.entity.ChemoProgramme;

/**
 * Hands the parsed ChemoProgramme to programmeListener.onSuccess, without a null check on the
 * listener.
 */
class ProgrammeResultForwarder implements Listener<ChemoProgramme> {
    final ChemoQueryClient owner;

    ProgrammeResultForwarder(ChemoQueryClient owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(ChemoProgramme result) {
        this.owner.programmeListener.onSuccess(result);
    }
}
