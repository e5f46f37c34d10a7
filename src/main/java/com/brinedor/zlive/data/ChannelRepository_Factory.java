/*
 * Dagger factory that builds a ChannelRepository around a ZDbOpenHelper. get() asks the injected
 * Provider for a helper on every call and hands it to the static newInstance, which can also be
 * called directly with an existing helper.
 */
package com.brinedor.zlive.data;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.data.db.ZDbOpenHelper;

public final class ChannelRepository_Factory implements Factory<ChannelRepository> {
  private final Provider<ZDbOpenHelper> dbProvider;

  public ChannelRepository_Factory(Provider<ZDbOpenHelper> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public ChannelRepository get() {
    return newInstance(dbProvider.get());
  }

  public static ChannelRepository_Factory create(Provider<ZDbOpenHelper> dbProvider) {
    return new ChannelRepository_Factory(dbProvider);
  }

  public static ChannelRepository newInstance(ZDbOpenHelper db) {
    return new ChannelRepository(db);
  }
}
