/*
 * Turns a month-count reply into a map from each key of its rs object to that key's value wrapped
 * in parentheses, then hands the map to the owning presenter's countMapListener.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class CountMapParser implements Listener<String> {
    final OperationSchedulePresenter owner;

    CountMapParser(OperationSchedulePresenter owner) {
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
                    // For example, {"rs":{"k":"5"}} maps k to "(5)". A missing or null rs leaves
                    // the map empty.
                    String value = "(" + mapJson.getString(key) + ")";
                    map.put(key, value);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Also reached after a JSONException, so the receiver may get an empty or partly filled
        // map. countMapListener is read without a null check, so it must be set.
        owner.countMapListener.onCountMap(map);
    }
}
