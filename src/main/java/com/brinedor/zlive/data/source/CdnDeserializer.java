/*
 * Gson deserializer for the Cdn type whose single shared instance SerializeModule registers, so
 * every Cdn read from JSON is built as a SimpleCdn.
 */
package com.brinedor.zlive.data.source;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.brinedor.zlive.data.source.model.Cdn;
import com.brinedor.zlive.data.source.model.SimpleCdn;

import java.lang.reflect.Type;

final class CdnDeserializer<T> implements JsonDeserializer<Cdn> {
    public static final CdnDeserializer INSTANCE = new CdnDeserializer();

    @Override
    public final Cdn deserialize(JsonElement jsonElement,
            Type typeOfT,
            JsonDeserializationContext context) {
        // Asking for SimpleCdn rather than Cdn keeps Gson from routing the call back into this
        // deserializer.
        return context.deserialize(jsonElement, SimpleCdn.class);
    }
}
