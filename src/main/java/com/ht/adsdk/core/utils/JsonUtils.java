package com.ht.adsdk.core.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    private JsonUtils() {
    }

    /**
     * Never null: text that is not a JSON object gives an empty JSONObject.
     */
    public static JSONObject toJSONObject(String text) {
        if (text == null) {
            return new JSONObject();
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
