/*
 * Builds the networking stack. Small providers for an AuthInterceptor, a logging interceptor and a
 * Dns choice feed provideZClient. provideZClient assembles one OkHttpClient with four interceptors
 * and a listener that reacts to 401 responses. provideZLiveApi then wraps that client in Retrofit
 * to create the ZLiveApi service. The Dns choice depends on a preference that is read when
 * provideDns runs.
 */
package com.brinedor.zlive.di.modules;

import com.google.gson.Gson;
import com.brinedor.zlive.ActivityLifecycleManager;
import okhttp3.Call;
import com.brinedor.zlive.Config;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.converter.gson.GsonConverterFactory;
import timber.log.Timber;
import okhttp3.Response;
import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.data.AuthInterceptor;
import com.brinedor.zlive.data.AuthManager;
import com.brinedor.zlive.data.HeaderInterceptor;
import com.brinedor.zlive.data.HeaderInterceptor2;
import com.brinedor.zlive.data.HttpDns;
import com.brinedor.zlive.data.Prefs;
import com.brinedor.zlive.data.ZLiveApi;
import com.brinedor.zlive.ext.HandlerExtKt;
import com.brinedor.zlive.ext.MixExtKt;
import com.brinedor.zlive.screen.auth.AuthActivity;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class NetModule {

  public final AuthInterceptor provideAuthInterceptor() {
    return new AuthInterceptor();
  }

  public final HttpLoggingInterceptor provideHttpLogging() {
    // Log lines go to Timber under the OkHttp tag at info level instead of the interceptor's
    // default logger.
    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> {
      Timber.tag("OkHttp").i(message);
    });
    // BASIC records only the request and response lines (method, URL, status code, timing and body
    // size), never headers or bodies.
    loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
    return loggingInterceptor;
  }

  public final Dns provideDns() {
    // The preference is read here, once per call. A client already built with one Dns keeps it
    // even if the preference changes later.
    Timber.i("init dns: httpDns=" + Prefs.INSTANCE.getHttpDns().get());
    if (Prefs.INSTANCE.getHttpDns().get()) { // Http dns
      return new HttpDns();
    } else { // System dns
      return Dns.SYSTEM;
    }
  }

  public final OkHttpClient provideZClient(
      Dns dns,
      HttpLoggingInterceptor loggingInterceptor,
      AuthInterceptor authInterceptor,
      HeaderInterceptor interceptor,
      HeaderInterceptor2 headerInterceptor
  ) {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    // Application interceptors run in the order added: HeaderInterceptor, then HeaderInterceptor2,
    // then AuthInterceptor, with the logging interceptor last, so it logs the request as the other
    // three pass it on.
    builder.addInterceptor(interceptor);
    builder.addInterceptor(headerInterceptor);
    builder.addInterceptor(authInterceptor);
    builder.addInterceptor(loggingInterceptor);
    builder.dns(dns);
    // responseHeadersEnd fires once a network response's headers are read. Only status 401
    // triggers anything; any other code, including 403, passes through untouched.
    builder.eventListener(new EventListener() {
      @Override
      public void responseHeadersEnd(Call call, Response response) {
        if (response.code() == 401) { // unauthorized: drop auth and ask to sign in again
          AuthManager.INSTANCE.clearAuth();
          // When the app is in the background, only the stored auth is cleared and no screen is
          // opened.
          if (ActivityLifecycleManager.INSTANCE.isForeground()) {
            // The listener runs on whatever thread executes the call, so the navigation to
            // AuthActivity is posted through HandlerExtKt.getUiHandler() rather than started here.
            HandlerExtKt.getUiHandler().post(() -> {
              AuthActivity.Companion.navTo(ZApp.Companion.get(), true);
            });
          }
        }
      }
    });
    return builder.build();
  }

  public final ZLiveApi provideZLiveApi(
      OkHttpClient client,
      Gson gson
  ) {
    // MixExtKt.cost receives a label and the builder lambda; its return value is the service
    // handed to the caller.
    return MixExtKt.cost("create zlive api", () -> {
      Retrofit.Builder builder = new Retrofit.Builder();
      // Retrofit rejects a base URL whose path does not end in a slash, so the configured
      // url_api_endpoint value must end that way or this call throws.
      builder.baseUrl(Config.INSTANCE.string("url_api_endpoint"));
      builder.client(client);
      // The RxJava2 adapter lets ZLiveApi methods return RxJava 2 types. Bodies are converted with
      // the injected Gson, so its settings apply to every API response.
      builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
      builder.addConverterFactory(GsonConverterFactory.create(gson));

      return builder.build().create(ZLiveApi.class);
    });
  }
}
