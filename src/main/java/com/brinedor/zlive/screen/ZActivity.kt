/*
 * Supplies a shared base for the app's screens: it injects dependencies, applies the colour scheme
 * to the window, status bar and navigation bar, then builds the subclass's view and installs a
 * toolbar if one exists. Subclasses must implement createView, which onCreate calls after theming
 * and before setContentView. The statusStyle setter and onCreate share the status-bar logic,
 * because onCreate reassigns the property to re-run the setter against the current scheme. It also
 * holds one lazily built progress dialog, tracks whether the activity is stopped and wraps runtime
 * permission requests.
 */
package com.brinedor.zlive.screen

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.Fragment
import com.brinedor.zlive.FragmentInjectorProvider
import timber.log.Timber
import io.reactivex.Observable
import com.brinedor.zlive.R
import com.brinedor.zlive.colorful.colorful
import com.brinedor.zlive.data.Prefs
import com.tbruyelle.rxpermissions2.RxPermissions
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasFragmentInjector
import javax.inject.Inject
import org.jetbrains.anko.itemsSequence

@SuppressLint("Registered")
abstract class ZActivity : AppCompatActivity(), HasFragmentInjector, FragmentInjectorProvider, Backable {
    protected var toolbar: Toolbar? = null

    @Inject
    lateinit var frameworkFragmentInjector: DispatchingAndroidInjector<android.app.Fragment>

    @Inject
    lateinit var supportFragmentInjector: DispatchingAndroidInjector<Fragment>

    /**
     * True from onStop until the next onStart, so callers can skip work while the activity is not
     * visible.
     */
    var stopped = false
    /**
     * Built on first use by showProgress or dismissProgress, so calling dismissProgress first
     * creates a dialog only to dismiss it.
     */
    private val progressDialog by lazy {
        ProgressDialog(this).apply {
            isIndeterminate = true
            setMessage(getString(R.string.msg_submitting))
        }
    }

    /**
     * The new value is stored even when the status-bar preference makes the setter return early,
     * so a later reassignment still applies it.
     */
    var statusStyle: StatusStyle = StatusStyle.Light
        set(value) {
            field = value
            if (Prefs.fixStatusBar.get()) return
            Timber.i("status style change to $value")
            // The light-status-bar flag needs API 23; below that only the field changes and no
            // window colour is touched.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val decorView = window.decorView
                // Starts from the current flags and only sets or clears the light-bar bits, so
                // other system UI flags set elsewhere are kept.
                var vis = decorView.systemUiVisibility
                when (value) {
                    // A light scheme gets dark status icons, and dark navigation icons on API 26+
                    // when the navigation bar follows the theme; a dark scheme clears both bits.
                    StatusStyle.Light -> {
                        window?.statusBarColor = colorful.primary
                        if (!colorful.isDark) {
                            vis = vis or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Prefs.navColorFollowTheme.get()) {
                                vis = vis or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                            }
                        } else {
                            vis = vis and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Prefs.navColorFollowTheme.get()) {
                                vis = vis and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
                            }
                        }
                    }
                    StatusStyle.Dark -> {
                        window?.statusBarColor = ContextCompat.getColor(this,R.color.status_dark)
                        vis = vis and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Prefs.navColorFollowTheme.get()) {
                            vis = vis and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
                        }
                    }
                    else -> {
                    }
                }
                // Without writing the flags back, the bit changes above would have no effect.
                decorView.systemUiVisibility = vis
            }
        }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = supportFragmentInjector

    override fun fragmentInjector(): AndroidInjector<android.app.Fragment> = frameworkFragmentInjector

    /**
     * Tints every menu item icon with the scheme's icon colour; SRC_IN replaces the icon's own
     * colours and keeps only its shape.
     */
    protected open fun colorfulMenu(menu: Menu?) {
        menu?.itemsSequence()?.forEach {
            MenuItemCompat.setIconTintList(it, ColorStateList.valueOf(colorful.iconPrimary))
            MenuItemCompat.setIconTintMode(it, PorterDuff.Mode.SRC_IN)
        }
    }

    abstract fun createView(): View

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must run before super.onCreate so that fragments restored during it can
        // already obtain their injectors.
        AndroidInjection.inject(this)
        window?.colorful { target, scheme ->
            setTheme(colorful.theme)
            target.setBackgroundDrawable(ColorDrawable(scheme.window))
            if (Prefs.navColorFollowTheme.get() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.navigationBarColor = scheme.primary
            }
            // Assigning the property to itself re-runs its setter, so the status and navigation
            // bar colours follow the scheme just applied.
            statusStyle = statusStyle
        }
        super.onCreate(savedInstanceState)
        val root = createView()
        setContentView(root)
        // Layouts without a view whose id is toolbar leave toolbar null, and no support action bar
        // is set.
        toolbar = root.findViewById<Toolbar>(R.id.toolbar)
        toolbar?.let {
            setSupportActionBar(it)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        colorfulMenu(menu)
        return super.onPrepareOptionsMenu(menu)
    }

    @CallSuper
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow behaves like the back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Does nothing when no view has focus, since the focused view's window token is needed to
     * close the keyboard.
     */
    open fun hideKeyword() {
        currentFocus?.let {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    protected fun showProgress(@StringRes resId: Int = R.string.msg_submitting, cancelable: Boolean = true) {
        showProgress(getString(resId), cancelable)
    }
    private fun showProgress(@StringRes message: String, cancelable: Boolean = true) {
        progressDialog.setCancelable(cancelable)
        progressDialog.setMessage(message)
        progressDialog.show()
    }

    protected fun dismissProgress() {
        progressDialog.dismiss()
    }

    override fun onStart() {
        super.onStart()
        stopped = false
    }

    override fun onStop() {
        super.onStop()
        stopped = true
    }

    /**
     * A new RxPermissions instance is made on each call, with its logging off, and the request
     * runs when the returned Observable is subscribed.
     */
    fun requestPermission(vararg permission: String): Observable<Boolean> {
        return RxPermissions(this).apply { setLogging(false) }.request(*permission)
    }
}
