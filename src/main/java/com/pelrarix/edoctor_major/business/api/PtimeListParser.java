/*
 * Parses the reply to the ptime list request into a list of strings and hands it to the
 * OperationPresenter's option-list listener, which is read from owner.optionListListener at reply
 * time.
 */
package com.pelrarix.edoctor_major.business.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads rs.data as strings for owner.optionListListener. Unlike DiagnosisListParser, nothing here is
 * caught.
 */
class PtimeListParser implements Listener<JsonObject> {
    final OperationPresenter owner;

    PtimeListParser(OperationPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JsonObject response) {
        // This stays null when data is missing or empty, so the listener must accept null.
        List<String> list = null;
        Logger.getInstance().debug("QueryPtime", response.toString());
        // Gson returns null for a missing member, so a reply with no rs object stops here with an
        // exception before the listener is called, while a missing data array only leaves list
        // null.
        JsonArray data = response.getAsJsonObject("rs").getAsJsonArray("data");
        // Example: data ["a","b"] gives a list of size 2 in the same order; [] gives null, not an
        // empty list.
        if (data != null && data.size() != 0) {
            list = new ArrayList<>(data.size());

            for(int i = 0; i < data.size(); ++i) {
                // A numeric element is read as text here, so 8 becomes "8".
                list.add(data.get(i).getAsString());
            }
        }

        this.owner.optionListListener.onSuccess(list);
    }
}
