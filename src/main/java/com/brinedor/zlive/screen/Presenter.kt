/*
 * Base presenter that holds a screen, logs each lifecycle step and owns a CompositeDisposable that
 * is cleared on destroy. The viewCreated flag is reset in onCreate and set in onViewCreated. As a
 * result, refresh only calls the screen's onRefreshing, with visible false, after a view exists.
 */
package com.brinedor.zlive.screen

import android.os.Bundle
import androidx.annotation.CallSuper
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import com.brinedor.zlive.ext.dump

abstract class Presenter<out S : Screen>(
        val screen: S
) {

    private var viewCreated = false

    /**
     * Subclasses add subscriptions here; clear in onDestroy disposes them and leaves the container
     * reusable.
     */
    val composite = CompositeDisposable()

    open fun onCreate(savedInstanceState: Bundle?) {
        Timber.v("$this, onCreate")
        viewCreated = false
    }


    open fun onDestroy() {
        Timber.v("$this, onDestroy")
        composite.clear()
    }

    open fun onRestoreInstanceState(savedInstanceState: Bundle) {
        Timber.v("$this, onRestoreInstanceState")
        savedInstanceState.dump()
    }

    open fun onSaveInstanceState(outState: Bundle) {
        Timber.v("$this, onSaveInstanceState")
    }

    open fun onStart() {
        Timber.v("$this, onStart")
    }

    open fun onStop() {
        Timber.v("$this, onStop")
    }

    open fun onViewCreated() {
        Timber.v("$this, onViewCreated")
        viewCreated = true
        // The refreshing state is shown as soon as the view exists.
        screen.onRefreshing(true)
    }

    @CallSuper
    open fun refresh() {
        if (viewCreated) {
            screen.onRefreshing()
        }
    }

    /**
     * check whether arguments are valid
     */
    open fun checkArguments(arguments: Bundle?): Boolean {
        return true
    }

}
