/*
 * Creates HostPresenter instances from two providers, one for HostScreen and one for CheckVersion;
 * get() pulls values from both on every call and passes them to newInstance, which calls the
 * constructor.
 */
package com.brinedor.zlive.screen.host;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.data.usecase.CheckVersion;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HostPresenter_Factory implements Factory<HostPresenter> {
  private final Provider<HostScreen> screenProvider;

  private final Provider<CheckVersion> checkVersionProvider;

  public HostPresenter_Factory(Provider<HostScreen> screenProvider,
      Provider<CheckVersion> checkVersionProvider) {
    this.screenProvider = screenProvider;
    this.checkVersionProvider = checkVersionProvider;
  }

  @Override
  public HostPresenter get() {
    // Each call builds a new HostPresenter; nothing is cached in this class.
    return newInstance(screenProvider.get(), checkVersionProvider.get());
  }

  // create only stores the providers; nothing is fetched until get().
  public static HostPresenter_Factory create(Provider<HostScreen> screenProvider,
      Provider<CheckVersion> checkVersionProvider) {
    return new HostPresenter_Factory(screenProvider, checkVersionProvider);
  }

  public static HostPresenter newInstance(HostScreen screen, CheckVersion checkVersion) {
    return new HostPresenter(screen, checkVersion);
  }
}
