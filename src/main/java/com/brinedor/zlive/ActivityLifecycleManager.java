/*
 * Keeps a live record of the app's activities from the lifecycle callbacks it receives. Each
 * created activity is appended to a static list and removed when destroyed, so the list stays in
 * creation order and top() gives the newest activity still alive. A counter rises on each start
 * and falls on each stop, and isForeground reads it. All state is static and shared through the
 * single INSTANCE, and it stays empty until these callbacks are invoked.
 */
package com.brinedor.zlive;

import timber.log.Timber;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.brinedor.zlive.screen.ZActivity;

import java.util.ArrayList;
import java.util.List;

public final class ActivityLifecycleManager implements Application.ActivityLifecycleCallbacks {
  /**
   * Holds strong references in creation order until onActivityDestroyed removes each one.
   */
  private static final ArrayList<Activity> activities = new ArrayList<>();
  public static final ActivityLifecycleManager INSTANCE;
  /**
   * Counts activities started but not yet stopped; for example, A started, B started, A stopped
   * leaves 1, so the app still counts as foreground.
   */
  private static int visibleCount;

  static {
    INSTANCE = new ActivityLifecycleManager();
  }

  private ActivityLifecycleManager() {
  }

  /**
   * Scans in creation order and returns the oldest match; isInstance also accepts subclasses;
   * returns null when nothing matches.
   */
  public final <T extends Activity> T find(Class<T> activityClazz) {
    for (Activity activity : activities) {
      if (activityClazz.isInstance(activity)) {
        return activityClazz.cast(activity);
      }
    }
    return null;
  }

  public final boolean isForeground() {
    return visibleCount > 0;
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    activities.add(activity);
    Timber.i("onActivityCreated: " + activity);
    // An activity of another type is still tracked; it only produces a warning.
    if (!(activity instanceof ZActivity)) {
      Timber.w(Strings.concatObjectString(activity, " is not an instance of ZActivity"));
    }
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    Timber.i(Strings.concatObject("onActivityDestroyed: ", activity));
    activities.remove(activity);
  }

  @Override
  public void onActivityPaused(Activity activity) {
    Timber.i(Strings.concatObject("onActivityPaused: ", activity));
  }

  @Override
  public void onActivityResumed(Activity activity) {
    Timber.i(Strings.concatObject("onActivityResumed: ", activity));
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    Timber.i(Strings.concatObject("onActivitySaveInstanceState: ", activity));
  }

  @Override
  public void onActivityStarted(Activity activity) {
    Timber.i(Strings.concatObject("onActivityStarted: ", activity));
    visibleCount++;
  }

  @Override
  public void onActivityStopped(Activity activity) {
    Timber.i(Strings.concatObject("onActivityStopped: ", activity));
    visibleCount--;
  }

  public final Activity top() {
    List arrayList = activities;
    // The last element is the most recently created activity not yet destroyed; null when the list
    // is empty.
    return (Activity) (arrayList.isEmpty() ? null : arrayList.get(arrayList.size() - 1));
  }
}
