/*
 * Serialises the map with Gson into a UTF-8 JSON request body, for Retrofit calls that take a
 * RequestBody.
 */
package com.zh.common.base;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BaseMapToBody {

    /** The map as a JSON request body. */
    public static RequestBody convertMapToBody(Map<String, Object> map) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }
}
