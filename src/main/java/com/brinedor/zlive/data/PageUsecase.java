package com.brinedor.zlive.data;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import com.brinedor.zlive.data.model.Page;

import java.util.Map;

/**
 * A usecase that loads one page at a time. Subclasses read getPage() and getPerPage() in execute();
 * refresh() starts again from page 1 and next() asks for the page after the current one.
 */
public abstract class PageUsecase<T> extends Usecase<Page<T>> {
    private int page = 1;
    private final int perPage = 20;
    /**
     * True until a loaded page says otherwise, so the first next() is not refused.
     */
    private boolean hasNext = true;

    public final int getPage() {
        return page;
    }

    public final int getPerPage() {
        return perPage;
    }

    public final boolean getHasNext() {
        return hasNext;
    }

    public final void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    /**
     * Moves to the following page before execute() runs, and keeps hasNext from what that page
     * reports. A page that fails to load is asked for again by the next call.
     */
    public Observable<Page<T>> next() {
        page++;
        final int requested = page;
        return execute().doOnNext(new Consumer<Page<T>>() {
            @Override
            public void accept(Page<T> result) {
                hasNext = result.getHasNext();
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                if (page == requested) {
                    page--;
                }
            }
        });
    }

    /**
     * Back to the first page. The caller stores hasNext from the result.
     */
    public Observable<Page<T>> refresh() {
        page = 1;
        return execute();
    }

    /**
     * Adds this usecase's filters to the given request parameters.
     */
    public abstract void buildParams(Map<String, String> params);
}
