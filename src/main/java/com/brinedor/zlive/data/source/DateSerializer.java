/*
 * Writes a Date as a JSON number of whole seconds since the epoch, the form DateDeserializer reads
 * back.
 */
package com.brinedor.zlive.data.source;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

final class DateSerializer<T> implements JsonSerializer<Date> {
    public static final DateSerializer INSTANCE = new DateSerializer();

    @Override
    public final JsonElement serialize(Date src,
            Type typeOfSrc,
            JsonSerializationContext context) {
        // Integer division drops the milliseconds, so 1500000000999 ms is written as 1500000000
        // and reads back as 1500000000000.
        return src == null ? (JsonElement) null : (JsonElement) (new JsonPrimitive(src.getTime() / 1000));
    }
}
