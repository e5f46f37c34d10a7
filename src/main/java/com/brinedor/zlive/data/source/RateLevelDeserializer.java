/*
 * Turns a JSON object back into a RateLevel constant using only its "id" string, the enum name
 * that RateLevelSerializer writes.
 */
package com.brinedor.zlive.data.source;

import com.github.salomonbrys.kotson.ElementKt;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.brinedor.zlive.data.source.model.RateLevel;

import java.lang.reflect.Type;

final class RateLevelDeserializer<T> implements JsonDeserializer<RateLevel> {
    public static final RateLevelDeserializer INSTANCE = new RateLevelDeserializer();

    @Override
    public final RateLevel deserialize(JsonElement jsonElement,
            Type typeOfT,
            JsonDeserializationContext context) {
        // rank and des in the JSON are ignored, and an id that names no constant makes valueOf
        // throw IllegalArgumentException.
        return RateLevel.valueOf(ElementKt.getString(ElementKt.get(jsonElement, "id")));
    }
}
