/*
 * Thin wrappers around the shared Gson instance in InMemoryDataHolder; malformed input surfaces as
 * JsonSyntaxException from fromJson.
 */
package com.evroria.sportup.Utils;

import com.google.gson.JsonSyntaxException;
import com.evroria.sportup.InMemoryDataHolder;

public class SerializationUtils {

    public static <T> T fromJson(String json, Class<T> valueType) throws JsonSyntaxException {
        return InMemoryDataHolder.gson.fromJson(json, valueType);
    }

    public static String toJson(Object dataModel) {
        return InMemoryDataHolder.gson.toJson(dataModel);
    }
}
