/*
 * Static helpers around OkHttp: joining a response's cookies into one string, inverting a map,
 * closing quietly and reading a body as text. The three get overloads chain from a URL string to
 * an HttpUrl to a Request. The last overload runs the call synchronously on the calling thread and
 * returns the whole body.
 */
package com.brinedor.zlive.data.source;

import kotlin.collections.CollectionsKt;
import okhttp3.Cookie;
import okhttp3.OkHttpClient;
import okhttp3.HttpUrl;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import kotlin.io.CloseableKt;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Map;

public final class OKExtKt {

    /**
     * Parses the Set-Cookie headers against the request URL and joins them as name=value pairs
     * separated by "; ", for example "a=1; b=2". With no cookies the result is an empty string.
     */
    public static String cookies(Response response) {
        StringBuilder builder = new StringBuilder();
        //noinspection ConstantConditions
        Iterable cookies = Cookie.parseAll(response.request().url(), response.headers());
        int i = 0;
        for (Object t : cookies) {
            int index = i + 1;
            // Guards the counter against wrapping past Integer.MAX_VALUE.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            Cookie pair = (Cookie) t;
            if (i > 0) builder.append(";").append(" ");
            builder.append(pair.name()).append("=").append(pair.value());
            i = index;
        }
        return builder.toString();
    }

    /**
     * Keys become values. When several keys share a value, only the key the source map's iteration
     * reaches last survives.
     */
    public static <K, V> Map<V, K> reverse(Map<K, ? extends V> map) {
        HashMap<V, K> target = new HashMap<>();
        for (Map.Entry<K, ? extends V> entry : map.entrySet()) {
            target.put(entry.getValue(), entry.getKey());
        }
        return target;
    }

    /**
     * Null is ignored, and any failure while closing is logged at verbose level and dropped.
     */
    public static void safeClose(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable e) {
                Timber.v(e, "ignore error");
            }
        }

    }

    public static String get(OkHttpClient httpClient, String url) {
        return get(httpClient, HttpUrl.get(url));
    }

    public static String get(OkHttpClient httpClient, HttpUrl httpRequest) {
        Request.Builder builder = new Request.Builder();
        builder.url(httpRequest);
        return get(httpClient, builder.build());
    }

    public static String get(OkHttpClient httpClient, Request request) {
        try {
            // Blocks until the server answers; the body is returned whatever the HTTP status code.
            Response response = httpClient.newCall(request).execute();
            Throwable cause = null;
            String result;
            try {
                ResponseBody body = response.body();
                if (body == null) {
                    Intrinsics.throwNpe();
                }
                result = body.string();
            } catch (Throwable e) {
                cause = e;
                throw e;
            } finally {
                // closes the response, attaching the failure (if any) as the cause
                CloseableKt.closeFinally(response, cause);
            }

            return result;
        } catch (Throwable e) {
            // IOException from the call or the read escapes unchecked, since the method declares
            // no throws clause.
            throw sneakyThrow(e);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
