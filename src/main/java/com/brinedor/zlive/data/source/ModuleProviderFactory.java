/*
 * Supplies a SourceClient on demand: get() takes a client from the provider, passes it to the
 * module's provideSourceClient, and hands it to MediaSessionCompat.O000000o with a null-return
 * message.
 */
package com.brinedor.zlive.data.source;

import android.support.v4.media.session.MediaSessionCompat;

import com.brinedor.zlive.BindingFactory;
import javax.inject.Provider;
import com.brinedor.zlive.SourceClient;

public final class ModuleProviderFactory implements BindingFactory {
  private final DataSourceModule module;

  private final Provider<SourceClient> provider;

  public ModuleProviderFactory(DataSourceModule module, Provider<SourceClient> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Object get() {
    SourceClient client = provider.get();
    // The value of this module call is not kept; the method returns the provider's own client
    // object.
    module.provideSourceClient(client);
    MediaSessionCompat.O000000o(client, "Cannot return null from a non-@Nullable @Provides method");
    return client;
  }
}
