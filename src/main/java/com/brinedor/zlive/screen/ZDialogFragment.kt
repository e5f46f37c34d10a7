/*
 * Supplies a shared dialog-fragment base that injects itself, keeps a reference to its host
 * ZActivity and treats back and the up arrow as dismissal. It can force the activity into portrait
 * or landscape and run an optional action once the new orientation actually arrives: switchToPort
 * and switchToLand queue a callback, and onConfigurationChanged drains the queue. Back key
 * handling can be routed to onBackPressed by focusing the root view, and it also offers progress
 * dialog and keyboard helpers.
 */
package com.brinedor.zlive.screen

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.KeyEvent
import android.view.MenuItem
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import com.brinedor.zlive.AndroidInjection
import com.brinedor.zlive.FragmentInjectorProvider
import com.brinedor.zlive.R
import com.brinedor.zlive.ext.delay
import com.brinedor.zlive.ext.uiHandler
import com.brinedor.zlive.screen.host.HostScreen
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import org.jetbrains.anko.indeterminateProgressDialog

abstract class ZDialogFragment : AppCompatDialogFragment(), FragmentInjectorProvider, Backable {
    /**
     * Set in onAttach, so reading it before attachment throws.
     */
    lateinit var act: ZActivity

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Fragment>
    lateinit var hostScreen: HostScreen
    private val progressDialog by lazy {
        // Built on first use; requireActivity throws if the fragment is no longer attached at that
        // point.
        requireActivity().indeterminateProgressDialog(requireActivity().getString(R.string.msg_submitting))
    }
    // Callbacks checked on each configuration change; removed once they return true
    private val orientationActions: MutableList<(Int) -> Boolean> = arrayListOf()

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = childFragmentInjector

    override fun onAttach(context: Context) {
        // The cast below throws ClassCastException if the fragment is attached to any activity
        // that is not a ZActivity.
        AndroidInjection.inject(this)
        super.onAttach(context)
        this.act = context as ZActivity
    }

    /**
     * Unlike ZActivity, other items return false without calling super.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }

        else -> false
    }

    override fun onBackPressed() {
        dismiss()
    }

    open fun switchOrientation() {
        // When the context is null isLand returns false, so the call switches to landscape.
        if (isLand()) switchToPort() else switchToLand()
    }

    /**
     * With no activity, nothing happens and postAction is never queued; without a postAction, only
     * the orientation request is made.
     */
    protected fun switchToPort(postAction: (() -> Unit)? = null) {
        activity?.let {
            postAction?.let {
                // The callback stays queued through changes to other orientations; for example, a
                // landscape change returns false and keeps it, and the next portrait change hands
                // postAction to uiHandler.delay with 500 and returns true so it is removed.
                orientationActions += { orientation ->
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        uiHandler.delay(500, it)
                        true
                    } else {
                        false
                    }
                }
            }
            it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
    }

    protected fun switchToLand(postAction: (() -> Unit)? = null) {
        activity?.let {
            postAction?.let {
                // Mirrors switchToPort: the action runs only once a landscape configuration
                // arrives.
                orientationActions += { orientation ->
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        uiHandler.delay(500, it)
                        true
                    } else {
                        false
                    }
                }
            }
            it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
    }

    protected fun isTablet(): Boolean {
        return act.resources.getBoolean(R.bool.is_tablet)
    }

    protected fun isLand(): Boolean {
        return context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    protected fun interceptBackEvent() {
        // The root view must be focusable in touch mode and focused, or key events would not reach
        // its listener.
        view?.apply {
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener { v, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    onBackPressed()
                    return@setOnKeyListener true
                }
                return@setOnKeyListener false
            }
        }
    }

    protected fun deInterceptBackEvent() {
        view?.apply {
            isFocusableInTouchMode = false
            clearFocus()
            setOnKeyListener(null)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Removing through the iterator avoids ConcurrentModificationException while the list is
        // being traversed.
        val iterator = orientationActions.iterator()
        while (iterator.hasNext()) {
            // Each queued callback sees the new orientation; those that return true have run their
            // action and are dropped.
            if (iterator.next().invoke(newConfig.orientation)) {
                iterator.remove()
            }
        }
    }

    protected fun hideKeyword() {
        act.hideKeyword()
    }

    protected fun showProgress(@StringRes resId: Int, cancelable: Boolean = true) {
        // The string resource is resolved through the attached activity, so this must be called
        // after onAttach.
        showProgress(act.getString(resId), cancelable)
    }
    protected fun showProgress(message: String, cancelable: Boolean = true) {
        progressDialog.setCancelable(cancelable)
        progressDialog.setMessage(message)
        progressDialog.show()
    }

    protected fun dismissProgress() {
        progressDialog.dismiss()
    }

}
