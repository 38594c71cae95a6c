/*
 * Joins a map into a URL query string.
 */
package com.ixnevex.model.utils;

import java.util.Map;

public class WebUrlContractParam {

    /**
     * k1=v1&k2=v2 in the map's order.
     */
    public static String parseMap2HTTPParam(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            // Keys and values are not encoded: {a=1, b=x y} gives "a=1&b=x y", and an empty map
            // gives "".
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return builder.toString();
    }
}
