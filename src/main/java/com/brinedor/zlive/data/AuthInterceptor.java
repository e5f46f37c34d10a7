/*
 * OkHttp interceptor that adds an "Authorization: Bearer <token>" header to each outgoing request
 * while AuthManager holds an auth object; with no auth, the request goes on unchanged.
 */
package com.brinedor.zlive.data;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

import java.io.IOException;

public final class AuthInterceptor implements Interceptor {

  @Override
  public Response intercept(Chain chain) throws IOException {
    RealInterceptorChain realChain = (RealInterceptorChain) chain;
    Request request = realChain.request();

    boolean auth = AuthManager.INSTANCE.getAuth() != null;
    if (!auth) {
      return realChain.proceed(request);
    }
    // The token is read only after auth is known to be non-null, so unauthenticated requests never
    // ask AuthManager for a token.
    String token = AuthManager.INSTANCE.token();
    Request.Builder requestBuilder =
        request.newBuilder();
    requestBuilder.addHeader("Authorization", "Bearer " + token);
    request = requestBuilder.build();
    return realChain.proceed(request);
  }
}
