/*
 * Maps a JSON string onto the given class with a fresh Gson per call; malformed JSON throws Gson's
 * JsonSyntaxException.
 */
package cn.cyrirex.shoppingapp.utils;

import com.google.gson.Gson;

public class JsonUtils {

    /** Parses json into an object of the given class with Gson. */
    public static <T> T parse(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }
}
