/*
 * Base type for operations whose result is delivered as an RxJava Observable built by execute().
 */
package com.brinedor.zlive.data;

import io.reactivex.Observable;

public abstract class Usecase<T> {
    public abstract Observable<T> execute();
}
