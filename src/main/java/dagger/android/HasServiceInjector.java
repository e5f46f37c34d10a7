package dagger.android;

import android.app.Service;

/**
 * A type that can supply an {@link AndroidInjector} for a {@linkplain Service service}.
 */
public interface HasServiceInjector {
  /**
   * Returns an {@link AndroidInjector} that can inject members into instances of services.
   */
  AndroidInjector<Service> serviceInjector();
}
