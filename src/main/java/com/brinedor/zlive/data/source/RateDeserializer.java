/*
 * Gson deserializer for Rate; every Rate read from JSON comes back as a SimpleRate, in the same
 * way Cdn is handled.
 */
package com.brinedor.zlive.data.source;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.brinedor.zlive.data.source.model.Rate;
import com.brinedor.zlive.data.source.model.SimpleRate;

import java.lang.reflect.Type;

final class RateDeserializer<T> implements JsonDeserializer<Rate> {
    public static final RateDeserializer INSTANCE = new RateDeserializer();

    @Override
    public final Rate deserialize(JsonElement jsonElement,
            Type typeOfT,
            JsonDeserializationContext context) {
        // Asking for SimpleRate instead of Rate keeps Gson from routing back into this
        // deserializer.
        return context.deserialize(jsonElement, SimpleRate.class);
    }
}
