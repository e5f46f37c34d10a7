/*
 * Shows the signed-in user's profile and lets them change avatar, nickname, email and password,
 * log out, or open the activation and registration screens. Taps on AccountAnko views arrive as
 * AccountScreen callbacks. Each edit form has its own FormValidator that must pass before the
 * presenter is called, and the presenter answers through the matching success or failure callback,
 * which closes the progress indicator and, on success, the form. An avatar change takes two
 * activity results: the picked image under REQ_PICK_AVATAR, then the UCrop result under
 * REQUEST_CROP, whose file goes to presenter.resetAvatar. showUser redraws every profile view from
 * a User.
 */
package com.brinedor.zlive.screen.account

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.brinedor.zlive.Config
import com.brinedor.zlive.GlideApp
import timber.log.Timber
import com.brinedor.zlive.R
import com.brinedor.zlive.data.AuthManager
import com.brinedor.zlive.data.AuthManager.INSTANCE as AuthManager
import com.brinedor.zlive.Config.INSTANCE as Config
import com.brinedor.zlive.data.model.ErrorMessage
import com.brinedor.zlive.data.model.User
import com.brinedor.zlive.ext.ankoCtx
import com.brinedor.zlive.ext.launchUrl
import com.brinedor.zlive.ext.showKeyboard
import com.brinedor.zlive.ext.toast
import com.brinedor.zlive.screen.MvpActivity
import com.brinedor.zlive.screen.StatusStyle
import com.brinedor.zlive.screen.active.ActiveActivity
import com.brinedor.zlive.screen.attach
import com.brinedor.zlive.screen.auth.AuthActivity
import com.brinedor.zlive.util.logException
import com.brinedor.zlive.widget.AnkoBottomSheetDialog
import com.brinedor.zlive.widget.form.FormValidator
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.util.FileUtils
import dagger.android.O000000o
import java.io.File

/**
 * Sets statusStyle; onCreate calls it before super.onCreate runs.
 */
private fun AccountActivity.setStatusStyle(style: StatusStyle) { statusStyle = style }
private fun showKeyboard(view: View) = view.showKeyboard()

class AccountActivity : MvpActivity<AccountScreen, AccountPresenter>(), AccountScreen {

  companion object {
    /**
     * Routes the gallery result in onActivityResult, so it must differ from UCrop.REQUEST_CROP,
     * which is handled by the same when.
     */
    private const val REQ_PICK_AVATAR = 0x111
    const val ALIPAY_QRCODE =
      "https://qr.alipay.com/QRCODE_PLACEHOLDER"

    fun navTo(context: Context) {
      context.startActivity(Intent(context, AccountActivity::class.java))
    }
  }

  private val anko = AccountAnko()

  private val resetPwdValidator = FormValidator()
  private val resetEmailValidator = FormValidator()
  internal val resetNickValidator = FormValidator()

  // Built on first use and reused afterwards, so onClickPwd clears the validator before each show.
  // SOFT_INPUT_ADJUST_PAN pans the window when the keyboard opens instead of resizing it.
  private val resetPwdSheet by lazy {
    AnkoBottomSheetDialog(this, ResetPwdAnko(resetPwdValidator), this).apply {
      window?.setSoftInputMode(
        SOFT_INPUT_ADJUST_PAN
      )
    }
  }
  private val resetEmailSheet by lazy {
    AnkoBottomSheetDialog(this, ResetEmailAnko(resetEmailValidator), this).apply {
      window?.setSoftInputMode(
        SOFT_INPUT_ADJUST_PAN
      )
    }
  }
  // The positive button gets a null listener here and its real listener in the show listener, so a
  // tap on confirm does not dismiss the dialog by itself. It stays open until onResetNickSuccess
  // dismisses it, which lets showServerError display errors inside it.
  private val resetNickDialog by lazy {
    val container = NickEditAnko(resetNickValidator)
    AlertDialog.Builder(this).apply {
      setTitle(getString(R.string.title_nick_edit))
      setView(container.createView(this@AccountActivity.ankoCtx()))
      setPositiveButton(R.string.btn_confirm, null)
      setNegativeButton(R.string.btn_cancel) { dialog, _ -> dialog.dismiss() }
    }.create().apply {
      setOnShowListener {
        getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
          onSubmitResetNick(resetNickValidator)
        }

        // Each showing refills the field with the cached user's nick, or leaves it empty when
        // there is no user.
        container.nickEdit.setText(AuthManager.user()?.nick ?: "")
        showKeyboard(container.nickEdit)
      }
    }
  }


  override fun notifyRefreshSucceed() {
    Toast.makeText(this, R.string.msg_refresh_success, Toast.LENGTH_SHORT).show()
  }

  // Each call creates a new empty temp file to be the crop destination; deleteOnExit removes it
  // only when the process exits normally.
  private fun obtainTempAvatarFile() =
    File.createTempFile("zlive", "avatar").apply { deleteOnExit() }

  override fun createView(context: Context): View {
    return anko.createView(ankoCtx())
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    val intentUri = data?.data
    Timber.i("onActivityResult: data=${data?.data}, requestCode=$requestCode")
    when (requestCode) {
      REQ_PICK_AVATAR -> {
        // A cancelled pick or a result without a URI ends with a toast whose detail is empty.
        if (resultCode == Activity.RESULT_OK && intentUri != null) {
          // Crops to a square of at most 250 by 250 pixels, and the result comes back with
          // UCrop.REQUEST_CROP.
          UCrop.of(intentUri, Uri.fromFile(obtainTempAvatarFile()))
            .withAspectRatio(1F, 1F)
            .withMaxResultSize(250, 250)
            .start(this)
        } else {
          Toast.makeText(
            this,
            getString(R.string.error_pick_avatar, ""),
            Toast.LENGTH_SHORT
          ).show()
        }
      }
      UCrop.REQUEST_CROP -> {
        if (resultCode == Activity.RESULT_OK && data != null) {
          // Resolves the cropped output to a file path for the upload; the progress shown next
          // stays until onResetAvatarSuccess or onResetAvatarFailed dismisses it.
          val outputFile = UCrop.getOutput(data)
          val path = FileUtils.getPath(this, outputFile)
          presenter.resetAvatar(File(path))
          showProgress()
        } else if (data != null) {
          val cropError = UCrop.getError(data)
          cropError?.logException()
          Toast.makeText(
            this,
            getString(R.string.error_crop_image, cropError?.message),
            Toast.LENGTH_SHORT
          ).show()
        } else {
          Toast.makeText(
            this,
            getString(R.string.error_crop_image, ""),
            Toast.LENGTH_SHORT
          ).show()
        }
      }
    }
  }

  override fun onClickAvatar() {
    // The result says whether the permission was granted; when it is not, a long toast is shown
    // and the chooser is still built and opened.
    requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
      .subscribe({
        if (!it) {
          Toast.makeText(this, R.string.no_permission, Toast.LENGTH_LONG).show()
        }
        // Uses ACTION_OPEN_DOCUMENT on Android 10 and later and ACTION_GET_CONTENT before that.
        // Both are limited to openable images, and EXTRA_MIME_TYPES narrows them to JPEG and PNG.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
          Intent(Intent.ACTION_OPEN_DOCUMENT)
        } else {
          Intent(Intent.ACTION_GET_CONTENT)
        }
        intent.apply {
          type = "image/*"
          addCategory(Intent.CATEGORY_OPENABLE)
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png"))
          }
        }.let { intent ->
          Intent.createChooser(intent, getString(R.string.title_select_avatar_from_gallery))
        }
          .let { startActivityForResult(it, REQ_PICK_AVATAR) }

      }, {
        // An error from the permission request is logged and reported in a toast, and no picker
        // opens.
        it.logException()
        Toast.makeText(this, getString(R.string.error_pick_avatar, it.message), Toast.LENGTH_SHORT)
          .show()
        Timber.w(it, "failed to pick avatar")
      }).attach(presenter)
  }

  override fun onClickDonate() {
    ActiveActivity.navTo(this)
  }

  override fun onClickEmail() {
    resetEmailValidator.clear()
    resetEmailSheet.show()
  }

  override fun onClickExpiredIn() {
    ActiveActivity.navTo(this)
  }

  // Clears the session before going to AuthActivity; finish removes this screen so Back cannot
  // return to a profile that no longer applies.
  override fun onClickLogout() {
    AuthManager.logout()
    Toast.makeText(this, R.string.msg_logout_success, Toast.LENGTH_SHORT).show()
    AuthActivity.navTo(this)
    finish()
  }

  override fun onClickNick() {
    resetNickValidator.clear()
    resetNickDialog.show()
  }

  override fun onClickPwd() {
    resetPwdValidator.clear()
    resetPwdSheet.show()
  }

  override fun onClickRecovery() {
    launchUrl(this, Config.string("url_user_recovery"))
  }

  override fun onClickRegister() {
    AuthActivity.navTo(this)
  }

  override fun onClickStatus() {
    ActiveActivity.navTo(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    setStatusStyle(StatusStyle.Dark)
    super.onCreate(savedInstanceState)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    // Fills the views from the cached user if there is one; otherwise they stay empty until
    // showUser is called again.
    AuthManager.user()?.let { showUser(it) }
  }

  override fun colorfulMenu(menu: Menu?) {
    // do nothing
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.account, menu)
    return super.onCreateOptionsMenu(menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      // The result of the refresh arrives later through notifyRefreshSucceed or onRefreshFailed.
      R.id.action_refresh -> {
        presenter.refresh()
      }
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onRefreshFailed(e: Throwable) {
    toast(e)
  }

  override fun onRefreshing(fetching: Boolean) {
    // do nothing
  }

  override fun onResetAvatarFailed(e: Throwable) {
    // The avatar has no form, so a failure is reported only in a toast.
    toast(ErrorMessage.from(e))
    dismissProgress()
  }

  override fun onResetAvatarSuccess() {
    Toast.makeText(this, R.string.msg_reset_success, Toast.LENGTH_SHORT).show()
    dismissProgress()
  }

  // A failure shows the message both in a toast and inside the still-open form through
  // showServerError, so the user can correct the input and resubmit.
  override fun onResetEmailFailed(e: Throwable) {
    val message = ErrorMessage.from(e)
    toast(message)
    resetEmailValidator.showServerError(message)
    dismissProgress()
  }

  // Closes the sheet, then clears the validator so stale input and errors are gone; onClickEmail
  // clears it again before the next show.
  override fun onResetEmailSuccess() {
    Toast.makeText(this, R.string.msg_reset_success, Toast.LENGTH_SHORT).show()
    resetEmailSheet.dismiss()
    dismissProgress()
    resetEmailValidator.clear()
  }

  override fun onResetNickFailed(e: Throwable) {
    val message = ErrorMessage.from(e)
    toast(message)
    resetNickValidator.showServerError(message)
    dismissProgress()
  }

  // Dismissing here closes the nick dialog, since its confirm button never closes it.
  override fun onResetNickSuccess() {
    Toast.makeText(this, R.string.msg_reset_success, Toast.LENGTH_SHORT).show()
    resetNickDialog.dismiss()
    dismissProgress()
    resetNickValidator.clear()
  }

  override fun onResetPwdFailed(e: Throwable) {
    val message = ErrorMessage.from(e)
    toast(message)
    resetPwdValidator.showServerError(message)
    dismissProgress()
  }

  override fun onResetPwdSuccess() {
    Toast.makeText(this, R.string.msg_reset_success, Toast.LENGTH_SHORT).show()
    resetPwdSheet.dismiss()
    dismissProgress()
    resetPwdValidator.clear()
  }

  // Nothing is sent unless validate() returns true; build() turns the form fields into the value
  // passed to the presenter.
  override fun onSubmitResetEmail(formValidator: FormValidator) {
    if (formValidator.validate()) {
      showProgress()
      presenter.resetEmail(formValidator.build())
    }
  }

  override fun onSubmitResetNick(resetNickValidator: FormValidator) {
    if (resetNickValidator.validate()) {
      presenter.resetNick(resetNickValidator.build())
      showProgress()
    }
  }

  override fun onSubmitResetPwd(formValidator: FormValidator) {
    if (formValidator.validate()) {
      showProgress()
      presenter.resetPwd(formValidator.build())
    }
  }


  // Sets every profile view from the user each time, so a refreshed User replaces all earlier
  // values.
  override fun showUser(user: User) {
    GlideApp.with(this)
      .load(user.avatar)
      .circleCrop()
      .into(anko.avatar)
    anko.nick.text = user.nick
    anko.email.text = user.email
    if (user.active) {
      anko.status.text = getString(R.string.account_activated)
      O000000o.setTextColorResource(anko.status, R.color.success)
      // A null or empty value shows the full-pay text. Any other value keeps only its first 10
      // characters, so a 19-character value is cut to 10.
      var expiredIn = user.activeExpiredIn
      anko.expiredInGroup?.visibility = View.VISIBLE
      anko.expiredIn.text =
        if (expiredIn.isNullOrEmpty()) getString(R.string.account_full_pay) else expiredIn!!.substring(
          0,
          10
        )
    } else {
      // Inactive accounts hide the expiry group and show the status in the secondary text color.
      anko.expiredInGroup?.visibility = View.GONE
      anko.status.setText(R.string.account_un_activated)
      O000000o.setTextColorResource(anko.status, R.color.text_secondary)
    }

    // Guests see only the register button, while the logout button and the email and password
    // groups are hidden. Registered users get the reverse. Views reached through ?. may be absent
    // from the layout, and then the change is skipped.
    if (user.isGuest) {
      anko.registerBtn?.visibility = View.VISIBLE
      anko.logoutBtn?.visibility = View.GONE
      anko.emailGroup?.visibility = View.GONE
      anko.pwdGroup?.visibility = View.GONE
    } else {
      anko.registerBtn?.visibility = View.GONE
      anko.logoutBtn?.visibility = View.VISIBLE
      anko.emailGroup?.visibility = View.VISIBLE
      anko.pwdGroup?.visibility = View.VISIBLE
    }
  }
}
