/*
 * Turns a map of mixed values into the string-to-string query map that ApiService methods take.
 */
package com.belnerix.shoppingguide.network;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数: 原样的值, 作为查询参数发送
 */
public class ApiParams {

    public static String encode(String value) {
        // Null becomes an empty string; any other value is returned unchanged.
        return value == null ? "" : value;
    }

    public static Map<String, String> buildParams(Map<String, ?> params, Context context) {
        Map<String, String> query = new HashMap<>();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            // String.valueOf turns numbers into their decimal text; for example, page 2 becomes
            // "2".
            query.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return query;
    }
}
