/*
 * Base fragment for screens: on attach it runs injection, keeps the host ZActivity in act and
 * exposes a child-fragment injector. The toolbar home item, an intercepted hardware back key and
 * popBack all route to hostScreen.onBackPressed. The orientation switches request a new activity
 * orientation and can queue a one-shot callback that onConfigurationChanged runs 500 ms after the
 * matching orientation arrives. One lazily built progress dialog serves showProgress and
 * dismissProgress.
 */
package com.brinedor.zlive.screen

import android.app.ProgressDialog
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.brinedor.zlive.AndroidInjection
import com.brinedor.zlive.FragmentInjectorProvider
import timber.log.Timber
import com.brinedor.zlive.R
import com.brinedor.zlive.ext.delay
import com.brinedor.zlive.ext.uiHandler
import com.brinedor.zlive.screen.host.HostScreen
import dagger.android.AndroidInjector
import org.jetbrains.anko.dip
import dagger.android.DispatchingAndroidInjector

abstract class ZFragment : Fragment(), FragmentInjectorProvider, Backable {

  lateinit var act: ZActivity
  lateinit var childFragmentInjector: DispatchingAndroidInjector<Fragment>
  lateinit var hostScreen: HostScreen
  // Run on every configuration change; an action returning true is removed
  private val orientationActions: MutableList<(Int) -> Boolean> = mutableListOf()
  /**
   * Built on first use from act, so it must not be touched before onAttach; each showProgress call
   * reuses it, overwriting message and cancelability.
   */
  private val progressDialog: ProgressDialog by lazy {
    ProgressDialog(act).apply {
      isIndeterminate = true
      setMessage(act.getString(R.string.msg_submitting))
    }
  }

  fun dip(i: Int): Int {
    return act.dip(i)
  }

  protected fun deInterceptBackEvent() {
    Timber.d("deInterceptBackEvent")
    val view = view
    if (view != null) {
      view.isFocusableInTouchMode = false
      view.clearFocus()
      view.setOnKeyListener(null)
    }
  }

  protected fun dismissProgress() {
    progressDialog.dismiss()
  }

  override fun getContext(): Context? {
    // Falls back to act when the fragment is not attached, so callers still get a context once
    // onAttach has run.
    return super.getContext() ?: act
  }

  protected fun hideKeyword() {
    act.hideKeyword()
  }

  protected fun interceptBackEvent() {
    Timber.d("interceptBackEvent")
    val view = view
    // Does nothing without a view; focus is requested because the key listener only receives keys
    // while the view holds focus.
    if (view != null) {
      view.isFocusableInTouchMode = true
      view.requestFocus()
      view.setOnKeyListener { _, keyCode, event ->
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
          onBackPressed()
          return@setOnKeyListener true
        } else {
          return@setOnKeyListener false
        }
      }

    }
  }

  protected fun isLand(): Boolean {
    return act.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
  }

  protected fun isTablet(): Boolean {
    return act.resources.getBoolean(R.bool.is_tablet)
  }

  override fun onAttach(context: Context) {
    AndroidInjection.inject(this)
    super.onAttach(context)
    // Attaching to any host that is not a ZActivity throws ClassCastException here.
    act = context as ZActivity
  }

  override fun onBackPressed() {
    hostScreen.onBackPressed()
  }

  override fun onConfigurationChanged(config: Configuration) {
    super.onConfigurationChanged(config)
    Timber.i("onConfigurationChanged: config=$config")
    // The explicit iterator lets actions be removed mid-loop; e.g. after switchToLand(task), a
    // portrait change returns false and is kept, the next landscape change schedules task and
    // drops it.
    val iterator = orientationActions.iterator()
    while (iterator.hasNext()) {
      val notify = iterator.next().invoke(config!!.orientation)
      if (notify) {
        iterator.remove()
      }
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when(item.itemId) {
      android.R.id.home -> {
        onBackPressed()
        true
      }
      else -> false
    }
  }

  protected fun popBack() {
    hostScreen.onBackPressed()
  }

  protected fun showProgress(@StringRes messageResId: Int, cancelable: Boolean = true) {
    showProgress(act.getString(messageResId), cancelable)
  }

  override fun supportFragmentInjector(): AndroidInjector<Fragment>? {
    return childFragmentInjector
  }

  open fun switchOrientation() {
    // Anything not landscape, including an undefined orientation, switches to landscape.
    if (isLand()) {
      switchToPort()
    } else {
      switchToLand()
    }
  }

  protected fun switchToLand(delayTaskAfterOrientationChange: (() -> Unit)? = null) {
    val activity = activity
    // Without an activity nothing happens, and the callback is not queued either.
    if (activity != null) {
      if (delayTaskAfterOrientationChange != null) {
        orientationActions.add {
          if (it == Configuration.ORIENTATION_LANDSCAPE) {
            delay(uiHandler, 500, delayTaskAfterOrientationChange)
            return@add true
          }
          return@add false
        }
      }
      // Sensor landscape allows either landscape side, while switchToPort locks plain portrait.
      activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }
  }

  protected fun switchToPort(delayTaskAfterOrientationChange: (() -> Unit)? = null) {
    val activity = activity
    if (activity != null) {
      if (delayTaskAfterOrientationChange != null) {
        orientationActions.add {
          if (it == Configuration.ORIENTATION_PORTRAIT) {
            delay(uiHandler, 500, delayTaskAfterOrientationChange)
            return@add true
          }
          return@add false
        }
      }
      activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
  }

  private fun showProgress(message: String, cancelable: Boolean = true) {
    progressDialog.setCancelable(cancelable)
    progressDialog.setMessage(message)
    progressDialog.show()
  }
}
