/*
 * Stores each double passed to put(String, double) as a two-decimal string, so 2.5 becomes "2.50"
 * rather than a JSON number.
 */
package com.ixtemex.unionsdk.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

public final class FormattedJsonObject extends JSONObject {
    @Override
    public final JSONObject put(String key, double value) throws JSONException {
        return super.put(key, String.format(Locale.US, "%.2f", Double.valueOf(value)));
    }
}
