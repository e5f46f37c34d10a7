/*
 * Binds Playback. get() resolves a Context, a Dns and an HttpLoggingInterceptor from three
 * providers. It passes them with the module to the static providePlayback, which builds the player
 * and null-checks it.
 */
package com.brinedor.zlive.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.Dns;
import okhttp3.logging.HttpLoggingInterceptor;
import com.brinedor.zlive.player.Playback;

import dagger.android.O000000o;

public final class PlayerModule_ProvidePlaybackFactory implements Factory<Playback> {
  private final PlayerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Dns> dnsProvider;

  private final Provider<HttpLoggingInterceptor> loggingProvider;

  public PlayerModule_ProvidePlaybackFactory(
      PlayerModule module,
      Provider<Context> contextProvider,
      Provider<Dns> dnsProvider,
      Provider<HttpLoggingInterceptor> loggingProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dnsProvider = dnsProvider;
    this.loggingProvider = loggingProvider;
  }

  @Override
  public Playback get() {
    // Providers are read in argument order: context, dns, logging. No result is cached, so each
    // get() builds a fresh Playback unless an outer scope caches it.
    return providePlayback(module, contextProvider.get(), dnsProvider.get(), loggingProvider.get());
  }

  public static PlayerModule_ProvidePlaybackFactory create(
      PlayerModule module,
      Provider<Context> contextProvider,
      Provider<Dns> dnsProvider,
      Provider<HttpLoggingInterceptor> loggingProvider) {
    return new PlayerModule_ProvidePlaybackFactory(module, contextProvider, dnsProvider, loggingProvider);
  }

  public static Playback providePlayback(
      PlayerModule instance,
      Context context,
      Dns dns,
      HttpLoggingInterceptor logging) {
    // The module logs "providePlayback" on each call, so these log lines count the Playback
    // instances that are created.
    Playback playback = instance.providePlayback(context, dns, logging);
    O000000o.checkNotNull(playback, "Cannot return null from a non-@Nullable @Provides method");
    return playback;
  }
}
