package dagger.android;

import android.app.Activity;

/**
 * A type that can supply an {@link AndroidInjector} for an {@linkplain Activity activity}.
 */
public interface HasActivityInjector {
  /**
   * Returns an {@link AndroidInjector} that can inject members into instances of activities.
   */
  AndroidInjector<Activity> activityInjector();
}
