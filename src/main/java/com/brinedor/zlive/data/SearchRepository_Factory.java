package com.brinedor.zlive.data;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.data.db.ZDbOpenHelper;

/**
 * Builds a SearchRepository per get; the database helper is fetched from the provider each time
 * and is not cached here.
 */
public final class SearchRepository_Factory implements Factory<SearchRepository> {
  private final Provider<ZDbOpenHelper> dbProvider;

  public SearchRepository_Factory(Provider<ZDbOpenHelper> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public SearchRepository get() {
    return newInstance(dbProvider.get());
  }

  public static SearchRepository_Factory create(Provider<ZDbOpenHelper> dbProvider) {
    return new SearchRepository_Factory(dbProvider);
  }

  public static SearchRepository newInstance(ZDbOpenHelper db) {
    return new SearchRepository(db);
  }
}
