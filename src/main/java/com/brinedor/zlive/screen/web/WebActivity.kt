/*
 * Shows a URL either in this screen's WebView or in a Custom Tabs browser, when the
 * "com.android.chrome" package is installed. Callers use the companion helpers, which put the URL
 * and an optional referer into intent extras. onCreate reads those extras back, and onRefreshing
 * loads the URL, adding a Referer header only when one was given. The WebViewClient keeps http and
 * https links inside the WebView, copies each finished page's title to the action bar, and hands
 * any other scheme to navToExternal. Back walks the WebView history before leaving the screen.
 */
package com.brinedor.zlive.screen.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.widget.Toolbar
import androidx.browser.customtabs.CustomTabsIntent

import timber.log.Timber
import com.brinedor.zlive.R
import com.brinedor.zlive.ext.ankoCtx
import com.brinedor.zlive.ext.isPackageInstalled
import com.brinedor.zlive.ext.supportElevation
import com.brinedor.zlive.ext.uiHandler
import com.brinedor.zlive.screen.HasToolbar
import com.brinedor.zlive.screen.MvpActivity
import com.brinedor.zlive.widget.primaryToolbar

import org.jetbrains.anko.dip
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.webView

class WebActivity : MvpActivity<WebScreen, WebPresenter>(), WebScreen, HasToolbar {
    private lateinit var webView: WebView
    /**
     * Set only from the ARG_URL extra in onCreate; the !! there means an intent without that extra
     * fails at startup.
     */
    private lateinit var url: String
    /**
     * Stays null unless the intent carried a referer, and naeToEmbed adds one only when it is
     * non-empty.
     */
    private var referer: String? = null

    private var supportToolbar: Toolbar? = null
    override fun getSupportToolbar() = supportToolbar
    override fun setSupportToolbar(toolbar: Toolbar?) { supportToolbar = toolbar }

    override fun canShowToolbar() = true
    override fun showAsUp() = true
    override fun onCreateToolbar(toolbar: Toolbar) {

    }

    /**
     * Launches ACTION_VIEW for the URL in another app; a failure such as no app handling it is
     * logged and swallowed. URLs containing "weixin" also close this screen, whether or not the
     * launch worked.
     */
    fun navToExternal(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        } catch (e: Throwable) {
            Timber.e(e, "Failed to redirect to $url")
        }
        if (url.contains("weixin")) {
            finish()
        }
    }

    /**
     * Builds the layout in code: the toolbar, kept in supportToolbar for HasToolbar, sits above a
     * full-size WebView kept in webView, with JavaScript turned on.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun createView(context: Context): View = ankoCtx().apply {
        verticalLayout {
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            supportToolbar = primaryToolbar(this@WebActivity) {
                supportElevation = dip(2)
            }
            verticalLayout {
                webView = webView {
                    settings.javaScriptEnabled = true
                    webViewClient = object : WebViewClient() {
                        override fun onPageFinished(view: WebView, url: String?) {
                            supportActionBar?.title = view.title
                        }

                        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                            // non-http(s) schemes are handed over to other apps
                            if (url != null && !url.startsWith("http://") &&
                                    !url.startsWith("https://")) {
                                uiHandler.post {
                                    navToExternal(url)
                                }
                                return true
                            }
                            return false
                        }
                    }
                }.lparams(width = MATCH_PARENT, height = MATCH_PARENT)
            }.lparams(width = MATCH_PARENT, height = MATCH_PARENT)
        }
    }.view

    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The extras are read before super.onCreate, so url and referer are already set for anything
     * the base class's onCreate triggers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        url = intent.getStringExtra(ARG_URL)!!
        if (intent.hasExtra(ARG_REFERER)) {
            referer = intent.getStringExtra(ARG_REFERER)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.web, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Opens the URL from the intent, not the page currently shown after in-page navigation.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_browser) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            startActivity(intent)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The map starts with a "Referer" entry and drops it when referer is null, so the header is
     * sent only when a referer was passed in.
     */
    override fun onRefreshing(force: Boolean) {
        val header = hashMapOf("Referer" to referer).apply {
            if (this@WebActivity.referer == null) {
                remove("Referer")
            }
        }
        webView.loadUrl(url, header)
    }

    companion object {
        private const val ARG_URL = "url"
        private const val ARG_REFERER = "referer"

        /**
         * When that package is installed, this returns a Custom Tabs view intent for the URL
         * rather than one for WebActivity. ARG_URL is therefore set only on the fallback intent
         * that opens this screen.
         */
        fun intent(context: Context, url: String): Intent {
            if (context.isPackageInstalled("com.android.chrome")) {
                val intent = CustomTabsIntent.Builder().build().intent
                intent.data = Uri.parse(url)
                return intent
            }
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra(ARG_URL, url)
            return intent
        }

        /**
         * Always opens this screen, even where Custom Tabs would be used. A null or empty referer
         * is left out, so onRefreshing then sends no Referer header.
         */
        fun naeToEmbed(context: Context, url: String, referer: String? = null) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra(ARG_URL, url)
            if (!referer.isNullOrEmpty()) {
                intent.putExtra(ARG_REFERER, referer)
            }
            context.startActivity(intent)
        }

        fun navTo(context: Context, url: String) {
            val intent = intent(context, url)
            context.startActivity(intent)
        }
    }
}
