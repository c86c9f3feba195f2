/*
 * Builds the same map as CountMapParser from a reservation-month reply: each key of the rs object
 * maps to its value wrapped in parentheses. The map then goes to the owner's countMapListener.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class ReservationMapParser implements Listener<String> {
    final OperationSchedulePresenter owner;

    ReservationMapParser(OperationSchedulePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject json = new JSONObject(response);
            if (!json.isNull("rs")) {
                JSONObject mapJson = json.getJSONObject("rs");
                Iterator<String> keys = mapJson.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // A value "2" under key k becomes "(2)".
                    String value = "(" + mapJson.getString(key) + ")";
                    map.put(key, value);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Called even when parsing fails, with an empty or partial map. countMapListener must be
        // set, since it is read without a check.
        owner.countMapListener.onCountMap(map);
    }
}
