/*
 * Fragment base that drives a presenter through the Android lifecycle and takes its view from a
 * screen, keeping that view in contentView. screen and presenter are lateinit and must be assigned
 * before onCreate. Arguments are checked first, then refresh, the presenter's onCreate, the
 * platform onCreate and restore run in order. Hiding the fragment stops the presenter and showing
 * it starts the presenter again.
 */
package com.brinedor.zlive.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brinedor.zlive.ext.cost
import com.brinedor.zlive.ext.dump

abstract class MvpFragment<S : Screen, P : Presenter<S>> : ZFragment() {

    lateinit var screen: S
    lateinit var presenter: P
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var contentView: ViewGroup


    override fun onCreate(savedInstanceState: Bundle?) {
        if (!presenter.checkArguments(arguments)) {
            arguments?.dump()
            throw IllegalArgumentException("arguments check failed")
        }
        presenter.refresh()
        presenter.onCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
        savedInstanceState?.let { presenter.onRestoreInstanceState(it) }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        cost("$this create fragment view") {
            contentView = screen.createView(act) as ViewGroup
        }
        return contentView
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }


    override fun onHiddenChanged(hidden: Boolean) {
        // onStop and onStart are shared by hide/show and the real lifecycle, so the presenter sees
        // both as the same events.
        if (hidden)
            presenter.onStop()
        else
            presenter.onStart()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        presenter.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        interceptBackEvent()
        presenter.onViewCreated()
    }
}
