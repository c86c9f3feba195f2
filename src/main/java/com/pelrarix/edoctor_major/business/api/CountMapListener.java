/*
 * Receives the parenthesized map built by CountMapParser and ReservationMapParser.
 */
package com.pelrarix.edoctor_major.business.api;

import java.util.Map;

public interface CountMapListener extends BaseListener {
    void onCountMap(Map<String, String> map);
}
