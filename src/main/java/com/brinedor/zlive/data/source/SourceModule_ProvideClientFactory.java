/*
 * Dagger factory for an OkHttpClient. Each get pulls the logging interceptor and then the Dns from
 * their providers and hands both to the module's provideClient. A null client fails with
 * NullPointerException carrying the message shown. Nothing here caches, so reuse depends on how
 * the providers and module are scoped.
 */
package com.brinedor.zlive.data.source;

import okhttp3.Dns;
import dagger.internal.Factory;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class SourceModule_ProvideClientFactory implements Factory<OkHttpClient> {
  private final SourceModule module;

  private final Provider<HttpLoggingInterceptor> loggingProvider;

  private final Provider<Dns> dnsProvider;

  public SourceModule_ProvideClientFactory(SourceModule module,
      Provider<HttpLoggingInterceptor> loggingProvider, Provider<Dns> dnsProvider) {
    this.module = module;
    this.loggingProvider = loggingProvider;
    this.dnsProvider = dnsProvider;
  }

  public static SourceModule_ProvideClientFactory create(SourceModule module,
      Provider<HttpLoggingInterceptor> loggingProvider, Provider<Dns> dnsProvider) {
    return new SourceModule_ProvideClientFactory(module, loggingProvider, dnsProvider);
  }

  /**
   * Static entry for callers that already hold the interceptor and the Dns, needing no factory
   * instance.
   */
  public static OkHttpClient provideClient(SourceModule module,
      HttpLoggingInterceptor logging, Dns dns) {
    OkHttpClient proxyInstance = module.provideClient(logging, dns);
    Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
    return (OkHttpClient) proxyInstance;
  }

  @Override
  public OkHttpClient get() {
    return provideClient(module, loggingProvider.get(), dnsProvider.get());
  }
}
