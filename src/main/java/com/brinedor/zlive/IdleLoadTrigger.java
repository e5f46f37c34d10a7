/*
 * A one-shot idle handler: when the message queue goes idle, it passes IdleLoadAction.INSTANCE to
 * MediaSessionCompat.O00000Oo.
 */
package com.brinedor.zlive;

import android.os.MessageQueue;
import android.support.v4.media.session.MediaSessionCompat;

public final class IdleLoadTrigger implements MessageQueue.IdleHandler {
	@Override
	public final boolean queueIdle() {
		MediaSessionCompat.O00000Oo(IdleLoadAction.INSTANCE);
		// Returning false removes this handler from the queue after this run.
		return false;
	}
}
