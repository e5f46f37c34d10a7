/*
 * Keeps app-wide activity state from lifecycle callbacks delivered to the single INSTANCE once it
 * is registered with the Application. It holds a list of created but not yet destroyed activities
 * in creation order, and a count of starts minus stops. Each creation also sends a tracking event
 * named after the activity's class. The list answers the top-activity and lookup-by-type queries,
 * and the count answers the foreground query.
 */
package com.brinedor.zlive;

import timber.log.Timber;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
	public static final ActivityTracker INSTANCE = new ActivityTracker();
	private static final ArrayList<Activity> activities;

	static {
		activities = new ArrayList<>();
	}

	private ActivityTracker() {
	}

	/**
	 * True while at least one activity has passed onActivityStarted without its matching
	 * onActivityStopped; for example, two starts and one stop leave a count of 1.
	 */
	public final boolean isAppInForeground() {
		return startedActivityCount > 0;
	}

	/**
	 * Returns the most recently created activity still in the list, or null when none remains;
	 * this follows creation order, not which activity is visible.
	 */
	public final Activity getTopActivity() {
		List list = activities;
		return list.isEmpty() ? null : (Activity)list.get(list.size() - 1);
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle bundle) {
		EventTracker tracker = EventTracker.getInstance();
		TrackedEvent event = new TrackedEvent();
		event.setScreenName(activity.getClass().getSimpleName());
		tracker.track(event);
		// Added after the event is tracked; onActivityDestroyed removes it again, so the list
		// holds no destroyed activities.
		activities.add(activity);
		Timber.d("onActivityCreated: " + activity);
		if (!(activity instanceof TrackableActivity)) {
			Timber.w(StringUtils.concat(activity, " is not an instance of ZActivity"));
		}
	}

	@Override
	public void onActivityStarted(Activity activity) {
		Timber.d(StringUtils.concat("onActivityStarted: ", activity));
		startedActivityCount++;
	}

	@Override
	public void onActivityResumed(Activity activity) {
		Timber.d(StringUtils.concat("onActivityResumed: ", activity));
	}

	@Override
	public void onActivityPaused(Activity activity) {
		Timber.d(StringUtils.concat("onActivityPaused: ", activity));
	}

	@Override
	public void onActivityStopped(Activity activity) {
		Timber.d(StringUtils.concat("onActivityStopped: ", activity));
		startedActivityCount--;
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
		Timber.d(StringUtils.concat("onActivitySaveInstanceState: ", activity));
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		Timber.d(StringUtils.concat("onActivityDestroyed: ", activity));
		activities.remove(activity);
	}

	/**
	 * Walks the list from the oldest entry and returns the first activity that is an instance of
	 * clazz, subclasses included, or null if none matches.
	 */
	public final <T extends Activity> T findActivity(Class<T> clazz) {
		Iterator iterator = activities.iterator();
		T activity = null;
		do {
			T candidate;
			if (!iterator.hasNext()) {
				break;
			}

			candidate = (T)iterator.next();
			if (!clazz.isInstance(candidate)) {
				continue;
			}
			activity = candidate;
			break;
		} while (true);
		return activity;
	}

	private static int startedActivityCount = 0;
}
