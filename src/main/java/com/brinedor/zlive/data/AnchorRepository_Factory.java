/*
 * Dagger factory that builds an AnchorRepository around a ZDbOpenHelper. get() pulls a helper from
 * the injected Provider on each call and passes it to the static newInstance, which callers can
 * also use directly with a helper they already hold.
 */
package com.brinedor.zlive.data;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.data.db.ZDbOpenHelper;

public final class AnchorRepository_Factory implements Factory<AnchorRepository> {
  private final Provider<ZDbOpenHelper> dbProvider;

  public AnchorRepository_Factory(Provider<ZDbOpenHelper> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public AnchorRepository get() {
    return newInstance(dbProvider.get());
  }

  public static AnchorRepository_Factory create(Provider<ZDbOpenHelper> dbProvider) {
    return new AnchorRepository_Factory(dbProvider);
  }

  public static AnchorRepository newInstance(ZDbOpenHelper db) {
    return new AnchorRepository(db);
  }
}
