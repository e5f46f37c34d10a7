/*
 * Runs a paid-activation screen: it shows feature text and a sheet of price packages, lets the
 * user pick or add a price, and asks the presenter for an order. The presenter answers through the
 * ActiveScreen callbacks. showPayConfig fills the package list. showOrder stores the pending
 * PayInfo and then either shows a QR bottom sheet with a countdown or opens a redirect page.
 * onPaid, onPayCancel and onPayTimeout end the flow. The pending payInfo and payStartTime are
 * shared state: onStart re-checks the order each time the activity comes back to the foreground,
 * and the countdown subtracts the time elapsed since payStartTime. QR images are written to a
 * picture folder on the io scheduler before the payment app is opened.
 */
package com.brinedor.zlive.screen.active

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.SystemClock
import android.text.Html
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import cn.pedant.SweetAlert.SweetAlertDialog
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.reactivex.android.schedulers.AndroidSchedulers
import me.drakeet.multitype.MultiTypeAdapter
import com.brinedor.zlive.BuildConfig
import com.brinedor.zlive.Config
import com.brinedor.zlive.GlideApp
import timber.log.Timber
import io.reactivex.Observable
import com.brinedor.zlive.R
import io.reactivex.schedulers.Schedulers
import com.brinedor.zlive.ZApp
import com.brinedor.zlive.data.AuthManager
import com.brinedor.zlive.data.AuthManager.INSTANCE as AuthManager
import com.brinedor.zlive.Config.INSTANCE as Config
import com.brinedor.zlive.data.model.PayConfig
import com.brinedor.zlive.data.model.PayInfo
import com.brinedor.zlive.data.model.PayPackage
import com.brinedor.zlive.ext.ankoCtx
import com.brinedor.zlive.ext.copyToClipboard
import com.brinedor.zlive.ext.expandBottomSheet
import com.brinedor.zlive.ext.safe
import com.brinedor.zlive.ext.safeDispose
import com.brinedor.zlive.ext.toast
import com.brinedor.zlive.screen.MvpActivity
import com.brinedor.zlive.screen.StatusStyle
import com.brinedor.zlive.screen.attach
import com.brinedor.zlive.screen.auth.AuthActivity
import com.brinedor.zlive.screen.web.WebActivity
import com.brinedor.zlive.util.event
import com.brinedor.zlive.util.logException
import com.brinedor.zlive.widget.item.PayPackageItemBinder
import com.tbruyelle.rxpermissions2.RxPermissions
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit
import kotlin.math.max
import org.jetbrains.anko.AndroidAlertBuilder

private fun ActiveActivity.setStatusStyle(style: StatusStyle) { statusStyle = style }
/**
 * A getter, so each read calls ankoCtx() again instead of caching one context.
 */
private val ActiveActivity.ankoCtx: org.jetbrains.anko.AnkoContext<ActiveActivity> get() = ankoCtx()

class ActiveActivity : MvpActivity<ActiveScreen, ActivePresenter>(), ActiveScreen {

    // Builds the main layout; its features view is filled later by showFeatures.
    private val anko = ActiveAnko()

    private val payTypeAnko = ChoosePayTypeAnko()

    override fun createView(context: Context): View {
        return anko.createView(ankoCtx)
    }

    // Backing list shared with packagesAdapter; after any change to it, notifyDataSetChanged must
    // be called so the list redraws.
    internal val packages = ArrayList<PayPackage>()
    internal val packagesAdapter = MultiTypeAdapter(packages)

    // Built on first access only. That first access also registers the package binder, attaches
    // the adapter and starts fetchPackages, so the pay config loads the first time the sheet is
    // needed.
    private val payTypeSheet by lazy {
        BottomSheetDialog(this, 0).also {
            it.setContentView(payTypeAnko.createView(ankoCtx))
            packagesAdapter.register(PayPackage::class.java, packagesBinder)
            payTypeAnko.packages.adapter = packagesAdapter
            presenter.fetchPackages()
        }
    }


    // The order awaiting payment, or null when there is none. showOrder sets it; onPayCancel and
    // onPayTimeout clear it.
    private var payInfo: PayInfo? = null

    // SystemClock.uptimeMillis() taken when a new order is first shown; the QR countdown measures
    // elapsed time from here.
    private var payStartTime = 0L

    // Last config from the presenter. Until it arrives, showAddCustomPrice does nothing, and
    // startPay skips the guest check.
    private var config: PayConfig? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setStatusStyle(StatusStyle.Dark)
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    // Redraws the whole list on each selection change so the highlight moves to the chosen
    // package.
    private val packagesBinder: PayPackageItemBinder = PayPackageItemBinder {
        packagesAdapter.notifyDataSetChanged()
    }

    // Appends a user-made package and makes it the current selection, so startPay will order that
    // price.
    private fun addCustomPrice(pp: PayPackage) {
        packages.add(pp)
        packagesBinder.selected = pp
        packagesAdapter.notifyDataSetChanged()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.active, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_login) {
            AuthActivity.navTo(this, true)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // The login entry is shown only when no one is signed in or the signed-in user is a guest.
        menu?.findItem(R.id.action_login)?.isVisible =
            (AuthManager.auth == null || AuthManager.auth?.user?.isGuest == true)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onStart() {
        super.onStart()
        // Coming back from a payment app or web page restarts the activity, so the pending order
        // is checked again here.
        this.payInfo?.let {
            presenter.checkOrder(it)
        }
    }

    override fun colorfulMenu(menu: Menu?) {
    }

    override fun onRefreshing(refreshing: Boolean) {
    }

    override fun showEPayProgress() {
        showProgress(R.string.msg_wait_pay_result)
    }

    override fun requestOrderFailed(e: Throwable) {
        dismissProgress()
        toast(e)
    }

    override fun startPay(payType: Int) {
        // Guests are sent to sign in only when a loaded config explicitly forbids them. With
        // config still null, allowGuest == false is false and payment proceeds.
        if (config?.allowGuest == false && AuthManager.auth == null) {
            startActivity(Intent(this@ActiveActivity, AuthActivity::class.java))
            return
        }
        // With no selected package nothing happens: no order request and no progress dialog.
        packagesBinder.selected?.apply {
            presenter.requestOrder("default", payType, price)
            showProgress()
            // Any payType other than 2 is logged as "alipay".
            val extras = mapOf("price" to price.toString(), "type" to if (payType == 2) "wechat" else "alipay")
            event("AddToCartEvent", extras)
        }
    }

    override fun showFeatures(features: String) {
        anko.features.text = Html.fromHtml(features)
    }

    override fun showPayConfig(config: PayConfig) {
        // The selection is picked before the list is replaced: it is the package whose price
        // equals fullPrice, or null if none matches.
        packagesBinder.selected = config.packages.find { it.price == config.fullPrice }
        this.config = config
        packages.clear()
        packages.addAll(config.packages)
        packagesAdapter.notifyDataSetChanged()
        payTypeAnko.loading?.visibility = View.GONE
        if (config.message.isNullOrEmpty()) {
            payTypeAnko.message?.visibility = View.GONE
        } else {
            payTypeAnko.message?.visibility = View.VISIBLE
            payTypeAnko.message.text = config.message
        }
        // The custom-price button is only ever made visible here, never hidden again.
        if (config.allowCustom) {
            payTypeAnko.addCustomBtn?.visibility = View.VISIBLE
        }
        val alipayRedPet = config.alipayRedPet
        if (alipayRedPet != null) {
            payTypeAnko.redPetBtn.setOnClickListener {
                event("ClickRedPet")
                showRedPet(alipayRedPet)
            }
            payTypeAnko.redPetBtn?.visibility = View.VISIBLE
        } else {
            payTypeAnko.redPetBtn?.visibility = View.GONE
        }
    }

    override fun showAddCustomPrice() {
        config?.let { config ->
            val anko = CustomPriceAnko()
            val builder = AlertDialog.Builder(this)
            builder.setTitle(getString(R.string.title_custom_pay_price))
            builder.setView(anko.createView(ankoCtx))
            // The positive listener is replaced once the dialog is shown, because the default
            // handler would close the dialog even when the input fails validation.
            builder.setPositiveButton(R.string.btn_add, null)
            builder.setNegativeButton(R.string.btn_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            val dialog = builder.create()
            dialog.setOnShowListener {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setOnClickListener {
                        val s = anko.priceField.text.toString()
                        try {
                            // Non-numeric input such as "abc" throws NumberFormatException; it is
                            // only logged, so the dialog stays open with no error text.
                            val price = s.toInt()
                            if (price < config.minPrice) {
                                anko.inputLayout.error =
                                    getString(R.string.error_min_price, config.minPrice)
                                return@setOnClickListener
                            }
                            if (packages.find { it.price == price } != null) {
                                anko.inputLayout.error =
                                    getString(R.string.error_price_exists)

                                return@setOnClickListener
                            }
                            // Example: perUnitDays 30 and price 5 give 150 days, labelled with the
                            // days string; any price at or above fullPrice gets the full-price
                            // label instead.
                            val days = config.perUnitDays * price
                            val name =
                                if (price >= config.fullPrice)
                                    getString(R.string.label_pay_full)
                                else
                                    getString(R.string.label_price_days, days)

                            val pp = PayPackage(days, name, price)
                            addCustomPrice(pp)
                            dialog.dismiss()
                        } catch (e: NumberFormatException) {
                            Timber.e(e, "wrong input")
                        }
                    }
            }
            dialog.show()
        }
    }

    override fun showOrder(payInfo: PayInfo) {
        // A repeat of the same order (by PayInfo equality) keeps the original start time, so the
        // countdown continues instead of restarting.
        if (payInfo != this.payInfo) {
            this.payInfo = payInfo
            payStartTime = SystemClock.uptimeMillis()
        }
        dismissProgress()
        // Without a redirect URL the order is paid by QR code in a bottom sheet. With one, a
        // confirm dialog opens and then the web page.
        if (payInfo.redirectUrl.isNullOrEmpty()) {
            payTypeSheet.dismiss()
            showQRCodeOrder(payInfo)
        } else {
            showAlert(payInfo)
            redirectTo(payInfo)
        }
    }

    // The positive button lets the user trigger checkOrder by hand after paying on the redirected
    // page.
    private fun showAlert(payInfo: PayInfo) {
        MaterialAlertDialogBuilder(this, R.style.Theme_MaterialComponents_Light_Dialog_Alert)
            .setTitle("❤️感谢你的支持")
            .setMessage("如果支付完成请点击下方的\"已支付完成按钮\"")
            .setPositiveButton("已支付完成") { _, _ ->
                presenter.checkOrder(payInfo)
            }
            .setNeutralButton(R.string.cancel, null)
            .show()
    }

    private fun redirectTo(payInfo: PayInfo) {
        payInfo.redirectUrl?.let {
            WebActivity.naeToEmbed(this, it,
                "https://app.example/")
        }
    }

    // Loads the order image, saves it to disk, then hands that file to navToAlipay.
    override fun openAlipay(info: PayInfo) {
        val totalPrice = info.realPrice


        event("StartCheckoutEvent", mapOf("realPrice" to totalPrice,
            "pay_type" to "alipay"))

        GlideApp.with(this)
            .load(info.imgUrl)
            .into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    // Drawables that are not BitmapDrawable are ignored, so nothing is saved or
                    // opened for them.
                    if (resource is BitmapDrawable) {
                        val bitmap = resource.bitmap
                        saveBitmap(bitmap) {
                            navToAlipay(it)
                        }
                    }
                }
            })
    }

    // Unlike openAlipay, the saved file is not passed on. The image is only added to the gallery
    // and then the app is launched.
    override fun openWechat(info: PayInfo) {
        val totalPrice = info.realPrice
        event("StartCheckoutEvent", mapOf("totalPrice" to totalPrice,
            "pay_type" to "wechat"))

        dismissProgress()
        GlideApp.with(this)
            .load(info.imgUrl)
            .into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    if (resource is BitmapDrawable) {
                        val bitmap = resource.bitmap
                        this@ActiveActivity.saveBitmap(bitmap) {
                            navToWechat()
                        }
                    }
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Result of the chooser started by pickImage; the picked image's Uri is sent to the
        // presenter as proof of payment.
        if (requestCode == REQ_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            intent?.data?.let { uri ->
                showProgress()
                presenter.reportPaid(uri)
            }
        }
    }

    override fun onClickDonate() {
        payTypeSheet.show()
    }

    override fun onClickReportPaid() {
        // Reporting a payment needs a signed-in user, so anyone else is sent to the auth screen
        // first.
        if (AuthManager.auth == null) {
            AuthActivity.navTo(this, true)
        } else {
            AndroidAlertBuilder(this).apply {
                message = getString(R.string.msg_report_paid, getString(R.string.app_name))
                negativeButton(R.string.btn_submit_paid_screenshot) {
                    pickImage()
                }
            }.show()
        }
    }

    @SuppressLint("CheckResult")
    internal fun pickImage() {
        // A denied permission only shows a toast.
        requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
            .subscribe({ granted ->
                if (!granted) {
                    Toast.makeText(
                        this,
                        R.string.no_permission,
                        Toast.LENGTH_SHORT
                    ).show()
                }
                val intent = Intent()
                intent.type = "image/*"
                intent.action = Intent.ACTION_GET_CONTENT
                val chooser =
                    Intent.createChooser(intent, getString(R.string.title_select_image_from_gallery))
                startActivityForResult(chooser, REQ_PICK_IMAGE)
            }, { logException(it) })
    }

    override fun onReportPaidSuccess() {
        Toast.makeText(this, R.string.msg_report_paid_success, Toast.LENGTH_SHORT)
            .show()
        dismissProgress()
    }

    override fun onReportPaidFailed(e: Throwable) {
        toast(e)
        dismissProgress()
    }

    override fun onPayCancel() {
        // Clearing payInfo first stops onStart from checking a cancelled order again.
        this.payInfo = null
        presenter.cancelOrder()
        Toast.makeText(this, getString(R.string.error_pay_canceled), Toast.LENGTH_SHORT)
            .show()
    }

    override fun onPayTimeout() {
        // Cleared for the same reason as in onPayCancel: a timed-out order must not be re-checked
        // in onStart.
        this.payInfo = null
        presenter.cancelOrder()
        Toast.makeText(this, getString(R.string.error_pay_timeout), Toast.LENGTH_SHORT)
            .show()
    }

    override fun onPaid() {
        // The purchase event is logged before the isDestroyed check, so it is recorded even when
        // no dialog can be shown.
        event("PurchaseEvent")
        if (isDestroyed) {
            return
        }
        dismissProgress()
        // Guests get a dialog that cannot be cancelled; confirming closes this screen and opens
        // registration.
        if (AuthManager.auth?.user?.isGuest == true) {
            val dialog = SweetAlertDialog(this, 2)
            dialog.setContentText(getString(R.string.msg_guest_register))
            dialog.setTitleText(getString(R.string.msg_pay_success))
            dialog.setConfirmText(getString(R.string.btn_register))
            dialog.setConfirmClickListener {
                finish()
                AuthActivity.navTo(this, false)
            }
            dialog.setCancelable(false)
            dialog.show()
        } else {
            val dialog = SweetAlertDialog(this, 2)
            dialog.setTitleText(getString(R.string.msg_pay_success))
            dialog.setConfirmText(getString(R.string.btn_ok))
            dialog.setConfirmClickListener {
                finish()
            }
            dialog.show()
        }
    }

    // Copies redPw to the clipboard, then launches the ALIPAY_PKG app with redPw as the intent
    // data. safe wraps both steps, and a missing app skips the launch.
    internal fun showRedPet(redPw: String) {
        val dialog = SweetAlertDialog(this, 0)
        dialog.setContentText(getString(R.string.msg_alipay_redpet_clicked, redPw))
        dialog.setConfirmText(getString(R.string.btn_open_redpet))
        dialog.setTitleText(getString(R.string.title_alipay_redpet))
        dialog.setConfirmClickListener {
            it.dismiss()
            safe {
                copyToClipboard(redPw)
                val intent = packageManager.getLaunchIntentForPackage(ALIPAY_PKG)
                if (intent != null) {
                    intent.data = Uri.parse(redPw)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
            }
        }
        dialog.show()
    }

    private fun showQRCodeOrder(payInfo: PayInfo) {
        val dialog = BottomSheetDialog(this, 0)
        val anko = PayQRAnko()
        dialog.setContentView(anko.createView(ankoCtx))
        dialog.setOnShowListener {
            // Expands the sheet fully so the QR code and timer are visible without dragging.
            it.expandBottomSheet()
        }
        dialog.show()
        GlideApp.with(this)
            .load(payInfo.imgUrl)
            .into(anko.qrCode)
        // pay type 1: Alipay, 2: WeChat
        if (payInfo.payType == 1) {
            anko.payBtn.setText(R.string.btn_open_alipay)
            anko.tips.setText(R.string.pay_alipay_tip)
        } else if (payInfo.payType == 2) {
            anko.tips.setText(R.string.pay_wechat_tip)
            anko.payBtn.setText(R.string.btn_open_wechat)
        }
        anko.payBtn.setOnClickListener {
            // For orders that need manual entry, the exact amount is copied to the clipboard
            // before the payment app opens.
            if (payInfo.needInput) {
                this@ActiveActivity.copyToClipboard(payInfo.realPrice)
                Toast.makeText(
                    this@ActiveActivity,
                    getString(R.string.msg_input_exact_price, payInfo.realPrice),
                    Toast.LENGTH_LONG
                ).show()
            }
            if (payInfo.payType == 1) {
                openAlipay(payInfo)
            } else if (payInfo.payType == 2) {
                openWechat(payInfo)
            }
        }

        anko.price.text = getString(R.string.msg_pay_price, payInfo.realPrice)
        anko.message.text = payInfo.msg
        // Example: expiredIn 300 with 20 s already elapsed gives remains 280. Because the interval
        // starts at 0, the first tick shows 279 (4:39) and tick 279 shows 0. When remains is 0,
        // take completes at once and the order times out.
        val remains = payInfo.expiredIn -
                (SystemClock.uptimeMillis() - payStartTime) / 1000
        val subscription = Observable.interval(0, 1,
            TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .take(remains)
            .subscribe({
                val timer = max(remains - it - 1, 0L)
                anko.timer.text =
                    getString(R.string.msg_pay_timer, timer / 60, timer % 60)
            }, {
                Timber.e(it)
            }, {
                // Completion means the order expired: the sheet closes and the pending order is
                // cancelled.
                dialog.dismiss()
                onPayTimeout()
            })
        // Closing the sheet by any route stops the ticker, so a closed sheet never fires the
        // timeout.
        dialog.setOnDismissListener {
            subscription.safeDispose()
        }
    }

    // The file work runs on the io scheduler and the callback runs on the main thread. The
    // subscription is handed to attach together with presenter.
    internal fun saveBitmap(bitmap: Bitmap, callback: (File) -> Unit) {
        attach(
            obtainPictureDir()
                .subscribeOn(Schedulers.io())
                .map {
                    // A millisecond timestamp in the name gives each save its own file.
                    val file = File(it, "pay_${System.currentTimeMillis()}.png")
                    if (file.exists()) {
                        file.delete()
                    }
                    if (!file.exists()) {
                        file.createNewFile()
                    }
                    file.deleteOnExit()
                    val os = FileOutputStream(file)
                    // PNG is lossless, so the quality value 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)
                    os.close()
                    file
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The gallery is notified before the callback, so the image can already be
                    // found when the payment app opens.
                    notifyGallery(it)
                    callback(it)
                }, {
                    Timber.e(it, "failed to save bitmap")
                    Toast.makeText(this, R.string.error_save_qrcode, Toast.LENGTH_SHORT).show()
                }),
            presenter
        )
    }

    // On Lollipop and later, it uses the first app-specific external media directory, which needs
    // no storage permission. Otherwise, or when that list is empty, it asks for
    // WRITE_EXTERNAL_STORAGE and uses a "zlive" folder under the public Pictures directory.
    private fun obtainPictureDir(): Observable<File> {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val dirs = ZApp.get().externalMediaDirs
            val pictureDir = if (dirs.isEmpty()) null else dirs[0]
            pictureDir?.let {
                if (!pictureDir.exists()) {
                    pictureDir.mkdirs()
                }
                return Observable.just(pictureDir)
            }
        }
        return RxPermissions(this)
            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .map {
                val dir = File(
                    Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES
                    ),
                    "zlive"
                )
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                dir
            }
    }

    private fun notifyGallery(file: File) {
        // A media-scanner broadcast for the file so gallery apps list the new image.
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        intent.data = Uri.fromFile(file)
        sendBroadcast(intent)
    }

    internal fun navToWechat() {
        // Any exception while launching the app is logged and shown as an error toast.
        try {
            val intent = packageManager.getLaunchIntentForPackage("com.tencent.mm")
            intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            Toast.makeText(this, getString(R.string.msg_wechat_pay_tip), Toast.LENGTH_LONG)
                .show()
        } catch (e: Exception) {
            logException(e)
            Toast.makeText(this, getString(R.string.error_open_wechat), Toast.LENGTH_SHORT)
                .show()
        }
    }

    internal fun navToAlipay(file: File) {
        // When the remote flag "alipay_direct" is off, the app is only launched and the saved
        // image is not shared.
        if (!Config.bool("alipay_direct")) {
            navToAlipayCompat()
            return
        }
        try {
            // A FileProvider content Uri under the application id's ".fileprovider" authority lets
            // the other app read the private file.
            val uri = FileProvider.getUriForFile(
                this,
                BuildConfig.APPLICATION_ID + ".fileprovider",
                file
            )
            val shareIntent = ShareCompat.IntentBuilder.from(this)
                .setType("image/*")
                .setSubject("Share")
                .setStream(uri)
                .setChooserTitle("Share")
                .intent
            // Fixing the package sends the share straight to that app instead of showing a
            // chooser.
            shareIntent.setPackage(ALIPAY_PKG)
            startActivity(shareIntent)
        } catch (e: Exception) {
            Timber.w(e, "Failed to navTo alipay")
            // Any failure in the direct share falls back to simply launching the app.
            navToAlipayCompat()
        }
    }

    private fun navToAlipayCompat() {
        try {
            startActivity(packageManager.getLaunchIntentForPackage(ALIPAY_PKG))
            Toast.makeText(this, getString(R.string.msg_alipay_pay_tip), Toast.LENGTH_LONG)
                .show()
        } catch (e: Exception) {
            Toast.makeText(
                this,
                getString(R.string.error_open_alipay),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    companion object {
        private const val ALIPAY_PKG = "com.eg.android.AlipayGphone"
        /**
         * Request code that onActivityResult matches to recognise the image picker's result.
         */
        private const val REQ_PICK_IMAGE = 0x110

        fun navTo(context: Context) {
            // The screen opens only when Config.canActive() allows it. Otherwise an alert appears
            // if the "alert_active_disabled" flag is set, and if not, the call does nothing.
            if (Config.canActive()) {
                context.startActivity(Intent(context, ActiveActivity::class.java))
            } else if (Config.bool("alert_active_disabled")) {
                val dialog = SweetAlertDialog(context, 3)
                dialog.setTitleText(context.getString(R.string.msg_active_disabled))
                dialog.show()
            }
        }
    }

}
