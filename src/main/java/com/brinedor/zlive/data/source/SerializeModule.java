/*
 * Supplies the Gson and JsonParser used by the data layer. provideGson registers this package's
 * shared serializer and deserializer instances for RateLevel, Date, Rate and Cdn. As a result,
 * Dates travel as epoch seconds and RateLevels as objects keyed by id. Rate and Cdn values are
 * read as their Simple implementations and written as the class each one names.
 */
package com.brinedor.zlive.data.source;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.brinedor.zlive.data.source.model.Cdn;
import com.brinedor.zlive.data.source.model.Rate;
import com.brinedor.zlive.data.source.model.RateLevel;

import java.util.Date;

/**
 * gson解析返回的json字符串
 */
public final class SerializeModule {

    public final Gson provideGson() {
        DateSerializer dateSerializer = DateSerializer.INSTANCE;
        DateDeserializer dateDeserializer = DateDeserializer.INSTANCE;
        GsonBuilder builder = new GsonBuilder();
        return builder
                .registerTypeAdapter(RateLevel.class,
                        RateLevelSerializer.INSTANCE)
                .registerTypeAdapter(RateLevel.class,
                        RateLevelDeserializer.INSTANCE)
                .registerTypeAdapter(Date.class,
                        dateSerializer)
                .registerTypeAdapter(Date.class,
                        dateDeserializer)
                .registerTypeAdapter(Rate.class,
                        RateDeserializer.INSTANCE)
                .registerTypeAdapter(Rate.class,
                        RateSerializer.INSTANCE)
                .registerTypeAdapter(Cdn.class,
                        CdnDeserializer.INSTANCE)
                .registerTypeAdapter(Cdn.class,
                        CdnSerializer.INSTANCE)
                .create();
    }

    /**
     * Returns a new parser on each call; nothing is cached here.
     */
    public final JsonParser provideParser() {
        return new JsonParser();
    }
}
