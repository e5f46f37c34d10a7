package com.brinedor.zlive.screen;

import com.brinedor.zlive.DisposableBag;
import com.brinedor.zlive.Disposable;

public final class PresenterKt {
    public static final Disposable attach(Disposable disposable, Presenter<? extends Screen> presenter) {
        presenter.getComposite().add(disposable);
        return disposable;
    }

    public static final Disposable attach(Disposable disposable, DisposableBag bag) {
        bag.add(disposable);
        return disposable;
    }
}
