/*
 * Turns NetModule.provideZClient into a Dagger Factory. It keeps the module and one Provider per
 * client ingredient: DNS, logging, auth and the two header interceptors. On get() it pulls a value
 * from each and has the module assemble an OkHttpClient, passing the result to
 * O000000o.checkNotNull.
 */
package com.brinedor.zlive.di.modules;

import okhttp3.Dns;
import dagger.internal.Factory;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import javax.inject.Provider;
import com.brinedor.zlive.data.AuthInterceptor;
import com.brinedor.zlive.data.HeaderInterceptor;
import com.brinedor.zlive.data.HeaderInterceptor2;

import dagger.android.O000000o;

public final class NetModule_ProvideZClientFactory implements Factory<OkHttpClient> {
  private final NetModule module;

  private final Provider<Dns> dnsProvider;

  private final Provider<HttpLoggingInterceptor> loggingProvider;

  private final Provider<AuthInterceptor> authProvider;

  /**
   * Supplies HeaderInterceptor, which provideZClient adds to the client first.
   */
  private final Provider<HeaderInterceptor> headerProvider;

  /**
   * Supplies HeaderInterceptor2, which the client adds second, right after HeaderInterceptor.
   */
  private final Provider<HeaderInterceptor2> customProvider;

  public NetModule_ProvideZClientFactory(
      NetModule module,
      Provider<Dns> dnsProvider,
      Provider<HttpLoggingInterceptor> loggingProvider,
      Provider<AuthInterceptor> authProvider,
      Provider<HeaderInterceptor> headerProvider,
      Provider<HeaderInterceptor2> customProvider) {
    this.module = module;
    this.dnsProvider = dnsProvider;
    this.loggingProvider = loggingProvider;
    this.authProvider = authProvider;
    this.headerProvider = headerProvider;
    this.customProvider = customProvider;
  }

  public static NetModule_ProvideZClientFactory create(
      NetModule module,
      Provider<Dns> dnsProvider,
      Provider<HttpLoggingInterceptor> loggingProvider,
      Provider<AuthInterceptor> authProvider,
      Provider<HeaderInterceptor> headerProvider,
      Provider<HeaderInterceptor2> customProvider) {
    return new NetModule_ProvideZClientFactory(
        module,
        dnsProvider,
        loggingProvider,
        authProvider,
        headerProvider,
        customProvider);
  }

  /**
   * The parameter order here (dns, logging, auth, header, header2) follows the module method, not
   * the order in which the client adds interceptors. Keep it matched to provideZClient's signature
   * when an ingredient is added.
   */
  public static OkHttpClient provideZClient(
      NetModule instance,
      Dns dns,
      HttpLoggingInterceptor loggingInterceptor,
      AuthInterceptor authInterceptor,
      HeaderInterceptor interceptor,
      HeaderInterceptor2 headerInterceptor) {
    return O000000o.checkNotNull(
        instance.provideZClient(dns, loggingInterceptor, authInterceptor, interceptor, headerInterceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OkHttpClient get() {
    // Every get() asks all five providers again and builds a new OkHttpClient with its own
    // connection pool and dispatcher, since nothing is stored. A caller that wants one shared
    // client must hold onto the result.
    return provideZClient(
        module, dnsProvider.get(), loggingProvider.get(), authProvider.get(), headerProvider.get(), customProvider.get());
  }
}
