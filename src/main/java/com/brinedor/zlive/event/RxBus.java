/*
 * Process-wide event bus built on one static PublishSubject. post pushes events and logs their
 * class name; register filters events by class and casts them.
 */
package com.brinedor.zlive.event;

import timber.log.Timber;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public final class RxBus {

    private static final PublishSubject<Object> subject = PublishSubject.create();

    public static final RxBus INSTANCE = new RxBus();

    public final void post(Object event) {
        subject.onNext(event);
        // Logging follows delivery, so subscribers run before this line and a throwing subscriber
        // can prevent the log.
        Timber.i("post " + event.getClass().getSimpleName());
    }

    public final <T> Observable<T> register(Class<T> clazz) {
        // A PublishSubject replays nothing, so subscribers only receive events posted after they
        // subscribe.
        return subject.filter(new RxBus$register$1(clazz)).map(RxBus$register$2.INSTANCE);
    }

    private RxBus() {
    }
}
