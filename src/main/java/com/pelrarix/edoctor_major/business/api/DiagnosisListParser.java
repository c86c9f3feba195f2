/*
 * Handles success for the diagnosis list request by parsing the raw JsonObject itself, expecting
 * rs.data to be an array of strings.
 */
package com.pelrarix.edoctor_major.business.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelrarix.edoctor_major.business.callback.Listener;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads rs.data as strings and always hands owner.optionListListener a non-null list.
 */
class DiagnosisListParser implements Listener<JsonObject> {
    final OperationPresenter owner;

    DiagnosisListParser(OperationPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JsonObject response) {
        // Starts empty, so a missing rs object (whose null access is caught) or a missing data
        // array still yields an empty list rather than null.
        List<String> list = new ArrayList<>();

        // An unparsable response still delivers the (possibly empty) list
        try {
            JsonArray data = response.getAsJsonObject("rs").getAsJsonArray("data");
            // A null or empty array keeps the empty list; for example, a data array of two strings
            // gives a list of size 2 in the same order.
            if (data != null && data.size() != 0) {
                list = new ArrayList<>(data.size());

                // If an element fails getAsString, the catch delivers only the elements added
                // before it.
                for(int i = 0; i < data.size(); ++i) {
                    list.add(data.get(i).getAsString());
                }
            }

            this.owner.optionListListener.onSuccess(list);
        } catch (Exception e) {
            e.printStackTrace();
            // Parse failures are never sent to onError; the listener sees them only as a shorter
            // or empty list.
            this.owner.optionListListener.onSuccess(list);
        }

    }
}
