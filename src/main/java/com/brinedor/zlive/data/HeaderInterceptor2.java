/*
 * OkHttp interceptor that stamps each outgoing request with headers taken pairwise from the shared
 * static keys and values arrays, then passes the rebuilt request down the chain.
 */
package com.brinedor.zlive.data;

import androidx.annotation.NonNull;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

import java.io.IOException;

public class HeaderInterceptor2 implements Interceptor {

  public static String[] keys = new String[]{};

  public static String[] values = new String[]{};

  @Override public @NonNull Response intercept(@NonNull Chain chain) throws IOException{
    RealInterceptorChain realChain = (RealInterceptorChain) chain;
    Request.Builder newRequestBuilder = realChain.request().newBuilder();

    // Pairs index by index and stops at the shorter array, so a surplus key or value is ignored;
    // header() replaces any existing value with the same name.
    for (int i=0; i< keys.length&&i<values.length;i++) {
      newRequestBuilder.header(keys[i], values[i]);
    }
    // build new request
    Request newRequest = newRequestBuilder.build();
    return realChain.proceed(newRequest);
  }
}
