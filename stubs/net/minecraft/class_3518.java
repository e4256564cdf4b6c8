// Stand-in for Minecraft's JsonHelper: typed reads from JSON objects; errors name the key.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public final class class_3518 {
    public static JsonObject method_15295(JsonElement element, String name) {
        if (!element.isJsonObject()) {
            // The message shows the element itself; Minecraft's names its JSON type instead.
            throw new JsonSyntaxException("Expected " + name + " to be a JsonObject, was " + element);
        }
        return element.getAsJsonObject();
    }

    public static JsonObject method_15281(JsonObject object, String key, JsonObject defaultObject) {
        return object.has(key) ? method_15295(object.get(key), key) : defaultObject;
    }

    public static int method_15260(JsonObject object, String key) {
        return number(object, key, "an Int").getAsInt();
    }

    public static float method_15259(JsonObject object, String key) {
        return number(object, key, "a Float").getAsFloat();
    }

    public static String method_15265(JsonObject object, String key) {
        JsonElement element = get(object, key, "a string");
        if (!element.isJsonPrimitive() || !element.getAsJsonPrimitive().isString()) {
            throw new JsonSyntaxException("Expected " + key + " to be a string, was " + element);
        }
        return element.getAsString();
    }

    private static JsonElement number(JsonObject object, String key, String type) {
        JsonElement element = get(object, key, type);
        if (!element.isJsonPrimitive() || !element.getAsJsonPrimitive().isNumber()) {
            throw new JsonSyntaxException("Expected " + key + " to be " + type + ", was " + element);
        }
        return element;
    }

    private static JsonElement get(JsonObject object, String key, String type) {
        if (!object.has(key)) {
            throw new JsonSyntaxException("Missing " + key + ", expected to find " + type);
        }
        return object.get(key);
    }
}
