package dagger.android;

import android.content.BroadcastReceiver;

/**
 * A type that can supply an {@link AndroidInjector} for an {@linkplain BroadcastReceiver broadcast
 * receiver}.
 */
public interface HasBroadcastReceiverInjector {
  /**
   * Returns an {@link AndroidInjector} that can inject members into instances of broadcast
   * receivers.
   */
  AndroidInjector<BroadcastReceiver> broadcastReceiverInjector();
}
