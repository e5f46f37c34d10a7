/*
 * Builds the app's DataSource on demand: get() takes a LocalSource and a RemoteSource from its two
 * providers, passes both to the module's provideDataSource, hands the result to
 * MediaSessionCompat.O000000o along with a null-return message, and returns it.
 */
package com.brinedor.zlive.data.source;

import android.support.v4.media.session.MediaSessionCompat;

import com.brinedor.zlive.BindingFactory;
import javax.inject.Provider;
import com.brinedor.zlive.DataSource;
import com.brinedor.zlive.LocalSource;
import com.brinedor.zlive.RemoteSource;

public final class DualProviderFactory implements BindingFactory {
  private final DataSourceModule module;

  private final Provider<LocalSource> firstProvider;

  private final Provider<RemoteSource> secondProvider;

  public DualProviderFactory(DataSourceModule module,
      Provider<LocalSource> firstProvider,
      Provider<RemoteSource> secondProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public Object get() {
    // Both providers are called again on every get(), so any reuse of the local and remote
    // instances depends on how those providers are scoped.
    DataSource source =
     module.provideDataSource(firstProvider.get(), secondProvider.get());
    MediaSessionCompat.O000000o((Object) source, "Cannot return null from a non-@Nullable @Provides method");
    return source;
  }
}
