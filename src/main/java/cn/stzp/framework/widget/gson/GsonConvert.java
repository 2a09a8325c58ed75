/*
 * Wraps one shared Gson that writes null fields, with helpers that map a null object or a blank
 * string to null. Parsing returns null instead of throwing when the JSON fails.
 */
package cn.stzp.framework.widget.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * The app's Gson: {@code toJson} / {@code fromJson}. Null or empty input, or JSON that does not
 * fit the type, gives null.
 */
public class GsonConvert {

    /**
     * serializeNulls writes fields holding null as JSON null instead of leaving them out.
     */
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private GsonConvert() {
    }

    public static Gson getGson() {
        return GSON;
    }

    public static String toJson(Object object) {
        if (object == null) {
            return null;
        }
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        // trim() makes whitespace-only input count as empty, so it returns null without parsing.
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, classOfT);
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, typeOfT);
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }
}
