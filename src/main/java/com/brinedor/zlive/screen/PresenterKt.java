/*
 * Adds a Disposable to a CompositeDisposable, either the presenter's from getComposite or a given
 * bag, and returns the same Disposable for chaining.
 */
package com.brinedor.zlive.screen;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public final class PresenterKt {
    public static final Disposable attach(Disposable disposable, Presenter<? extends Screen> presenter) {
        presenter.getComposite().add(disposable);
        return disposable;
    }

    public static final Disposable attach(Disposable disposable, CompositeDisposable bag) {
        bag.add(disposable);
        return disposable;
    }
}
