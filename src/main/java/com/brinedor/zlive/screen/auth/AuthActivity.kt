/*
 * A single screen handles both login and registration by toggling between the two layouts and the
 * two menu items. The form validator is shared with the layout, and each submit goes to the
 * presenter only after validation passes. While the request runs, a progress dialog is shown. The
 * presenter then calls back a success or failure method, which logs an analytics event and
 * dismisses the dialog. Success closes the activity, while failure leaves it open and shows the
 * message in a toast and in the form.
 */
package com.brinedor.zlive.screen.auth

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import com.brinedor.zlive.Config
import com.brinedor.zlive.Config.INSTANCE as Config
import com.brinedor.zlive.R
import com.brinedor.zlive.ZApp
import com.brinedor.zlive.data.model.ErrorMessage
import com.brinedor.zlive.ext.ankoCtx
import com.brinedor.zlive.ext.launchUrl
import com.brinedor.zlive.ext.toast
import com.brinedor.zlive.screen.MvpActivity
import com.brinedor.zlive.util.event
import com.brinedor.zlive.widget.form.FormValidator

import org.jetbrains.anko.indeterminateProgressDialog

class AuthActivity : MvpActivity<AuthScreen, AuthPresenter>(),
        AuthScreen {
    override fun onRefreshing(refreshing: Boolean) {
    }

    /**
     * These stay null until the options menu exists, so the switch methods use ?. and may run
     * before the menu is created.
     */
    private var switchLoginMenu: MenuItem? = null
    private var switchRegisterMenu: MenuItem? = null

    /**
     * The layout receives this same validator, so validate() checks the displayed fields and
     * build() produces the request.
     */
    private val validator = FormValidator()
    private val anko = AuthAnko(validator)
    /**
     * Created on first use and shared by login and register. Its message is set again before every
     * show.
     */
    private val progressBar: ProgressDialog by lazy {
        indeterminateProgressDialog(R.string.msg_progress_login)
    }

    override fun createView(context: Context): View {
        return anko.createView(ankoCtx())
    }

    override fun onClickLogin() {
        // If validation fails, nothing is sent and no dialog appears.
        if (validator.validate()) {
            progressBar.setMessage(getString(R.string.msg_progress_login))
            progressBar.show()
            presenter.login(validator.build())
        }
    }

    override fun onClickRecovery() {
        launchUrl(this, Config.string("url_user_recovery"))
    }

    override fun onClickRegister() {
        if (validator.validate()) {
            progressBar.setMessage(getString(R.string.msg_progress_register))
            progressBar.show()
            presenter.register(validator.build())
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.auth, menu)
        switchLoginMenu = menu.findItem(R.id.action_switch_login)
        switchRegisterMenu = menu.findItem(R.id.action_switch_register)
        // Register mode is chosen only when the login extra is false or missing and registration
        // is allowed. For example, navTo(ctx) defaults to login = false, so it opens register mode
        // if Config.canRegister() is true.
        if (!intent.getBooleanExtra(ARG_LOGIN, false)
                && Config.canRegister()) {
            switchToRegister()
        } else {
            switchToLogin()
        }
        // With registration disabled, both toggles are hidden. This also hides the register item
        // that switchToLogin just made visible.
        if (!Config.canRegister()) {
            switchLoginMenu?.isVisible = false
            switchRegisterMenu?.isVisible = false
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * On failure the activity stays open so the user can correct the form and retry.
     */
    override fun onLoginFailed(e: Throwable) {
        event("LoginEvent", mapOf("success" to "false"))
        progressBar.dismiss()
        val msg = ErrorMessage.from(e)
        toast(msg)
        validator.showServerError(msg)
    }

    override fun onLoginSuccess() {
        event("LoginEvent", mapOf("success" to "true"))
        progressBar.dismiss()
        Toast.makeText(this, getString(R.string.msg_login_success), Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == R.id.action_switch_login -> {
                switchToLogin()
                return true
            }
            item.itemId == R.id.action_switch_register -> {
                switchToRegister()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onRegisterFailed(e: Throwable) {
        event("SignUpEvent", mapOf("success" to "false"))
        progressBar.dismiss()
        val msg = ErrorMessage.from(e)
        toast(msg)
        validator.showServerError(msg)
    }

    override fun onRegisterSuccess() {
        event("SignUpEvent", mapOf("success" to "true"))
        progressBar.dismiss()
        Toast.makeText(this, getString(R.string.msg_register_success), Toast.LENGTH_SHORT).show()
        finish()
    }

    /**
     * The nick field belongs only to registration, so it is hidden here.
     */
    override fun switchToLogin() {
        anko.registerLayout?.visibility = View.GONE
        anko.loginLayout?.visibility = View.VISIBLE
        anko.nickLayout?.visibility = View.GONE
        switchLoginMenu?.isVisible = false
        switchRegisterMenu?.isVisible = true
        setTitle(R.string.title_login)
    }

    companion object {
        private val ARG_LOGIN = "login"
        fun navTo(context: Context, login: Boolean = false) {
            val intent = Intent(context, AuthActivity::class.java)
            // An application context has no task of its own, so starting an activity from it
            // requires FLAG_ACTIVITY_NEW_TASK.
            if (context is ZApp) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(ARG_LOGIN, login)
            context.startActivity(intent)
        }
    }

    override fun switchToRegister() {
        anko.loginLayout?.visibility = View.GONE
        anko.registerLayout?.visibility = View.VISIBLE
        anko.nickLayout?.visibility = View.VISIBLE
        switchLoginMenu?.isVisible = true
        switchRegisterMenu?.isVisible = false
        setTitle(R.string.title_register)
    }
}
