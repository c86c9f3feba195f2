/*
 * Turns the response of the out-date query into a list of strings and hands it to the owning
 * client's listCallback. It reads the "data" array under "rs" and converts each element with
 * getAsString. The success callback is called on every path, including parse failures, so callers
 * never get an error from this parser and must treat an empty list as "no dates".
 */
package com.pelrarix.edoctor_major.business.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelrarix.edoctor_major.business.callback.Listener;

import java.util.ArrayList;
import java.util.List;

class ChemoOutDateParser implements Listener<JsonObject> {
    final ChemoReservationClient owner;

    ChemoOutDateParser(ChemoReservationClient reservationClient) {
        this.owner = reservationClient;
    }

    @Override
    public void onResponse(JsonObject jsonObject) {
        List<String> dataList = new ArrayList();

        try {
            JsonArray jsonArray = jsonObject.getAsJsonObject("rs").getAsJsonArray("data");
            // A missing "data" member yields null here and an empty array gives size 0; both fall
            // through to deliver the empty list. A missing "rs" throws inside the try instead.
            if (jsonArray != null && jsonArray.size() != 0) {
                dataList = new ArrayList(jsonArray.size());

                for (int i = 0; i < jsonArray.size(); ++i) {
                    dataList.add(jsonArray.get(i).getAsString());
                }

                owner.listCallback.onSuccess(dataList);
                return;
            }

            owner.listCallback.onSuccess(dataList);
        } catch (Exception e) {
            e.printStackTrace();
            owner.listCallback.onSuccess(dataList);
        }

    }
}
