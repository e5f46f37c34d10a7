/*
 * Writes a RateLevel as a JSON object holding its rank, its des text and its enum name under "id".
 */
package com.brinedor.zlive.data.source;

import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.brinedor.zlive.data.source.model.RateLevel;

import java.lang.reflect.Type;

final class RateLevelSerializer<T> implements JsonSerializer<RateLevel> {
    public static final RateLevelSerializer INSTANCE = new RateLevelSerializer();

    @Override
    public final JsonObject serialize(RateLevel rate,
            Type typeOfSrc,
            JsonSerializationContext context) {
        JsonObject jo = new JsonObject();
        jo.addProperty("rank", rate.getRank());
        jo.addProperty("des", rate.getDes());
        // Only "id" is read back by RateLevelDeserializer, so renaming a constant breaks JSON that
        // was written earlier.
        jo.addProperty("id", rate.name());
        return jo;
    }
}
