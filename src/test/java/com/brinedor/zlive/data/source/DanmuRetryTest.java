/*
 * Checks that a danmu client passed to Observable.create starts over when it is resubscribed by
 * retry. The connecting client fails each time it is created, so it is counted twice and its error
 * still reaches the observer. The polling client fails its first poll and then returns a danmu on
 * the retried subscription.
 */
package com.brinedor.zlive.data.source;

import static org.junit.Assert.assertEquals;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The sources hand one client to Observable.create, and the room retries it: a retry starts anew. */
public class DanmuRetryTest {

    @Test
    public void aRetriedClientConnectsAgainAndReportsItsFailure() {
        // A one-element array, so the anonymous client can change the count the test reads.
        int[] connects = {0};
        DanmuClient<Object> client = new DanmuClient<Object>(null, null, null, null) {
            @Override
            public void onCreate() {
                connects[0]++;
                // Every connect fails at once, so retry(1) gives one original attempt plus one
                // retry: connects ends at 2, and the second IOException passes through to the
                // observer.
                stop(new IOException("connect failed"));
            }

            @Override
            public boolean join() {
                return true;
            }

            @Override
            public boolean heart() {
                return true;
            }
        };
        TestObserver<Danmu> seen = Observable.create(client).retry(1).test();
        assertEquals(2, connects[0]);
        seen.assertError(IOException.class);
    }

    @Test
    public void aRetriedPollingClientPollsAgain() {
        DanmuPollingClient client = new DanmuPollingClient(null, null, null, null) {
            // The counter lives in the client object, which both subscriptions share. The retried
            // subscription therefore sees polls at 1 and returns a danmu instead of throwing.
            int polls;

            @Override
            public List<Danmu> next(long loop) {
                if (polls++ == 0) throw new IllegalStateException("busy");
                return Collections.singletonList(new Danmu("1", "1", "观众", "主播加油", Danmu.TYPE_NORMAL));
            }
        };
        // The interval is set before subscribing, so the client already has it when it starts
        // polling.
        client.setInterval(100);
        // take(1) ends the stream after the first danmu, so the test does not wait for any further
        // polls.
        Observable.create(client).retry(1).take(1).test().assertValueCount(1);
    }
}
