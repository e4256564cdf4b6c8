// Stand-in for Mojang DataFixerUpper's JsonOps: Gson's JSON tree, the only format stood in.
package com.mojang.serialization;

import com.google.gson.JsonElement;

public final class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();

    @Override
    @SuppressWarnings("unchecked")
    public <U> U convertTo(DynamicOps<U> outOps, JsonElement input) {
        if (outOps != this) {
            throw new UnsupportedOperationException("Only JSON is stood in");
        }
        return (U) input;
    }
}
