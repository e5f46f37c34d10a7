package com.brinedor.zlive.screen.follow.tab;

import io.reactivex.functions.Predicate;
import com.brinedor.zlive.event.SyncedEvent;

// Lets through only sync events whose flag has bit 4 set.
final class SyncedEventFilter<T> implements Predicate<SyncedEvent> {
    public static final SyncedEventFilter INSTANCE = new SyncedEventFilter();

    @Override
    public final boolean test(SyncedEvent it) {
        // Masks with 4 (binary 100). For example, a flag of 6 passes and a flag of 3 does not.
        return (it.getFlag() & 4) == 4;
    }
}
