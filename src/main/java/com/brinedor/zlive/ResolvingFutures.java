package com.brinedor.zlive;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.util.concurrent.ListenableFuture;

import java.lang.ref.WeakReference;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Provides a {@link #create(Resolver)} method to get listenable futures.
 *
 * <p>To use it you will implement the call-back method {@link Resolver#resolve(Completer)} which gets a
 * {@link Completer} object that should be used to complete the future.
 */
public final class ResolvingFutures {

    /**
     * A contract for creating a resolver.
     *
     * <p>An implementation simply interacts with a callback that accepts results. This result handler
     * is passed in a {@link Completer} object when the resolver is called.
     *
     * <p>A non-null object returned from {@link #resolve} becomes the completer's tag and is kept
     * until the future is completed.
     */
    public interface Resolver<T> {
        /**
         * Throw an exception from this method (or one of its callee) to terminate the computation.
         * This is equivalent to completing the future with an exception, but this is more convenient.
         *
         * @return an object used as tag, or null.
         */
        @Nullable
        Object resolve(@NonNull Completer<T> completer) throws Exception;
    }

    /**
     * A wrapper method that generates a {@link ListenableFuture} from a {@link Resolver}
     * implementation.
     *
     * <p>This resolver will be called immediately (in the calling thread) when this method is called.
     *
     * @param resolver the resolver.
     * @return a {@link ListenableFuture} object that can be used to register listeners to get the
     * results of this asynchronous computation.
     */
    @NonNull
    public static <T> ListenableFuture<T> create(@NonNull Resolver<T> resolver) {
        // The completer is built first because the future keeps only a weak reference to it. The
        // caller keeps the future alive, and the resolver has to keep the completer alive.
        Completer<T> completer = new Completer<>();
        ResolvingFuture<T> future = new ResolvingFuture<T>(completer);
        // This is the back-link from the completer. Until it is set, the completer has no future,
        // so set and setException return false.
        completer.future = future;
        // The tag defaults to the resolver's class, so a pending future still describes something
        // useful when resolve returns null.
        completer.tag = resolver.getClass();
        try {
            // This runs synchronously on the calling thread, so the resolver may complete the
            // future before create returns.
            Object result = resolver.resolve(completer);
            if (result != null) {
                completer.tag = result;
            }
        } catch (Exception e) {
            // This goes straight to the future, not through the completer, so wasSet stays false.
            // The result is ignored, so it has no visible effect if the resolver already completed
            // the future.
            future.setException(e);
        }
        return future;
    }

    /**
     * This is handed to the resolver to finish the future. While the resolver holds it, the future
     * is strongly reachable through the future field.
     */
    public static final class Completer<T> {

        /**
         * Whether a result or a failure was offered to this completer.
         */
        private boolean wasSet;

        /**
         * The future we own.
         */
        ResolvingFuture<T> future;

        /**
         * A tag object to aid debugging if this future set fails.
         */
        Object tag;

        /**
         * Completed when the completer is cleared, or when it is collected without a result.
         */
        private SettableFuture<Void> tracker = SettableFuture.create();

        Completer() {
        }

        void clear() {
            tag = null;
            future = null;
            tracker.set(null);
        }

        /**
         * This runs once nothing references the completer. A future still pending at that point
         * fails with CompleterGarbageCollectedException instead of never completing.
         */
        @Override
        protected void finalize() {
            ResolvingFuture<T> f = this.future;
            if (f != null && !f.isDone()) {
                f.setException(
                        new CompleterGarbageCollectedException(
                                "The completer object was garbage collected - this future would otherwise never"
                                        + " complete. The tag was: "
                                        + tag));
            }
            // The tracker is completed here only if set and setException were never called on this
            // completer.
            if (!wasSet) {
                SettableFuture<Void> tmp = this.tracker;
                if (tmp != null) {
                    tmp.set(null);
                }
            }
        }

        /**
         * Successfully completes the associated future with the provided result if possible.
         *
         * @return true if the future was successfully completed, otherwise false.
         */
        public boolean set(T value) {
            // This is marked even when the future rejects the value, for example because it was
            // already cancelled.
            wasSet = true;
            boolean result = future != null && future.set(value);
            // On success all references are dropped, so the completer keeps nothing alive. Any
            // later set or setException returns false because future is null.
            if (result) {
                tag = null;
                future = null;
                tracker = null;
            }
            return result;
        }

        /**
         * Completes the associated future with the provided failure if possible.
         *
         * @return true if the future was successfully completed, otherwise false.
         */
        public boolean setException(@NonNull Throwable throwable) {
            // The same rules apply as in set: this is marked even on failure, and references are
            // dropped only on success.
            wasSet = true;
            boolean result = future != null && future.setException(throwable);
            if (result) {
                tag = null;
                future = null;
                tracker = null;
            }
            return result;
        }
    }

    /**
     * The future returned by {@link ResolvingFutures#create}.
     */
    static final class ResolvingFuture<T> implements ListenableFuture<T> {
        /**
         * The delegate holds the real state. This class forwards to it and adds the completer
         * bookkeeping.
         */
        private final LazyValue<T> delegate;
        /**
         * Reference to the completer object.
         *
         * <p>In contrast to the delegate this is a WeakReference, so the completer can be garbage
         * collected while the future is still referenced.
         */
        final WeakReference<Completer<T>> completerRef;

        ResolvingFuture(Completer<T> completer) {
            delegate = new CompleterValue(this);
            completerRef = new WeakReference<>(completer);
        }

        @Override
        public void addListener(@NonNull Runnable listener, @NonNull Executor executor) {
            delegate.addListener(listener, executor);
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            // The completer is read first into a strong local, so it cannot be collected, and its
            // finalizer cannot fail the future, while cancel runs.
            Completer<T> completer = completerRef.get();
            LazyValue target = this.delegate;
            Object value = target.value;
            boolean result = false;
            // Only a pending future (null) or one waiting on another future (SetFuture) can be
            // cancelled. Any finished value makes cancel return false.
            if (value == null | value instanceof LazyValue.SetFuture) {
                // With causes enabled, each cancel allocates its own exception. Otherwise a shared
                // instance is used, chosen only by mayInterruptIfRunning.
                LazyValue.Cancellation cancellation = LazyValue.GENERATE_CANCELLATION_CAUSES
                        ? new LazyValue.Cancellation(mayInterruptIfRunning,
                        new CancellationException("Future.cancel() was called."))
                        : mayInterruptIfRunning ? LazyValue.Cancellation.CAUSELESS_INTERRUPTED : LazyValue.Cancellation.CAUSELESS_CANCELLED;
                result = false;
                while (true) {
                    // This is a compare-and-swap, so a concurrent set or cancel wins cleanly. On
                    // failure the value is reread below.
                    if (LazyValue.ATOMIC_HELPER.casValue(target, value, cancellation)) {
                        LazyValue.complete(target);
                        if (value instanceof LazyValue.SetFuture) {
                            // Propagate the cancellation to the future this one was set from.
                            Future future = ((LazyValue.SetFuture) value).future;
                            // A LazyValue source is cancelled by this same loop instead of by
                            // recursion, so long chains do not grow the stack.
                            if (future instanceof LazyValue) {
                                target = (LazyValue) future;
                                value = target.value;
                                if (value == null | value instanceof LazyValue.SetFuture) {
                                    result = true;
                                    continue;
                                }
                            } else {
                                future.cancel(mayInterruptIfRunning);
                            }
                        }
                        result = true;
                        break;
                    }
                    // The CAS was lost. Retry only while the value still waits on another future;
                    // any other value means another thread completed it.
                    value = target.value;
                    if (!(value instanceof LazyValue.SetFuture)) {
                        break;
                    }
                }
            }
            if (result && completer != null) {
                // The future.cancel() was successful there is no reason to keep the reference to the
                // completer around.
                //
                // We can clear the completer since it will not be possible to complete the future anyway.
                completer.clear();
            }
            return result;
        }

        @Override
        public T get() throws InterruptedException, ExecutionException {
            return delegate.get();
        }

        @Override
        public T get(long timeout, @NonNull TimeUnit unit) throws InterruptedException,
                ExecutionException,
                TimeoutException {
            return delegate.get(timeout, unit);
        }

        @Override
        public boolean isCancelled() {
            // This reads the state directly and is true only for a Cancellation value.
            return delegate.value instanceof LazyValue.Cancellation;
        }

        @Override
        public boolean isDone() {
            return delegate.isDone();
        }

        /**
         * This is package-private, so completion from outside goes through Completer or the
         * resolver's thrown exception.
         */
        boolean set(T value) {
            return delegate.set(value);
        }

        boolean setException(Throwable throwable) {
            return delegate.setException(throwable);
        }

        @Override
        public String toString() {
            return delegate.toString();
        }
    }

    /**
     * This is a Throwable rather than an Exception, and it is only ever delivered through the
     * future, never thrown.
     */
    static final class CompleterGarbageCollectedException extends Throwable {

        CompleterGarbageCollectedException(String message) {
            super(message);
        }

        // We are not really interested in the stack for this exception.
        @Override
        public synchronized Throwable fillInStackTrace() {
            return this;
        }
    }
}
