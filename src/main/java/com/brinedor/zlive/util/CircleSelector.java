/*
 * Cycles through a list without end, starting after a given element: the constructor fixes a
 * position and each next() call moves one step forward, wrapping past the end.
 */
package com.brinedor.zlive.util;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

/**
 * 循环选择器
 *
 * @param <T> 数据类型
 */
public final class CircleSelector<T> {
    private final List<T> data;
    private int index;

    public CircleSelector(List<? extends T> data, T current) {
        this.data = (List<T>) data;
        Object found;
        Iterator iterator = this.data.iterator();

        while (true) {
            if (iterator.hasNext()) {
                Object element = iterator.next();
                if (!Intrinsics.areEqual(element, current)) {
                    continue;
                }

                found = element;
                break;
            }

            found = null;
            break;
        }

        // An absent current falls back to the last element, so the first next() returns the first
        // element; an empty list makes last() throw.
        this.index = this.data.indexOf(found != null ? found : CollectionsKt.last(this.data));
    }

    public final T next() {
        // With [A, B, C] and current B, index starts at 1, so next() returns C, then A, then B.
        this.index = (this.index + 1) % this.data.size();
        return this.data.get(this.index);
    }
}
