/*
 * Gson serializer for Cdn that writes each value with the fields of the concrete class named by
 * the value's own getClazz string, not as the bare Cdn type.
 */
package com.brinedor.zlive.data.source;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.brinedor.zlive.data.source.model.Cdn;

import java.lang.reflect.Type;

final class CdnSerializer<T> implements JsonSerializer<Cdn> {
    public static final CdnSerializer INSTANCE = new CdnSerializer();

    @Override
    public final JsonElement serialize(Cdn cdn,
            Type typeOfSrc,
            JsonSerializationContext context) {
        try {
            // An unknown class name raises ClassNotFoundException and a null name raises
            // NullPointerException, both rethrown unchecked below.
            Class cls = Class.forName(cdn.getClazz());
            // Serializing as the named class sends Gson to that class's adapter instead of back
            // here.
            return (JsonElement) context.serialize(cdn, cls);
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
