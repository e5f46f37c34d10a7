/*
 * Gson serializer for Rate that loads the class named by the value's getClazz and writes the value
 * as that class, so the class's own fields appear in the JSON.
 */
package com.brinedor.zlive.data.source;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.brinedor.zlive.data.source.model.Rate;

import java.lang.reflect.Type;

final class RateSerializer<T> implements JsonSerializer<Rate> {
    public static final RateSerializer INSTANCE = new RateSerializer();

    @Override
    public final JsonElement serialize(Rate rate,
            Type typeOfSrc,
            JsonSerializationContext context) {
        try {
            Class cls = Class.forName(rate.getClazz());
            // A missing class surfaces as ClassNotFoundException, thrown unchecked through
            // sneakyThrow. A null getClazz fails with NullPointerException.
            return context.serialize(rate, cls);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
