/*
 * Reads a JSON number of whole seconds since the epoch into a Date, the same form DateSerializer
 * writes.
 */
package com.brinedor.zlive.data.source;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.Date;

final class DateDeserializer<T> implements JsonDeserializer<Date> {
    public static final DateDeserializer INSTANCE = new DateDeserializer();

    @Override
    public final Date deserialize(JsonElement json,
            Type typeOfT,
            JsonDeserializationContext context) {
        // Seconds times 1000 give milliseconds, so 1500000000 becomes 1500000000000.
        return json == null ? (Date) null : new Date(json.getAsLong() * 1000L);
    }
}
