/*
 * Hosts the app's main screen: a drawer and an optional bottom bar switch between tab fragments,
 * other screens are pushed over them on a back stack, and one room player fragment tagged "room"
 * sits above everything in the content view. Tabs are named by string keys that TAB_TO_ITEM and
 * ITEM_TO_TAB map to and from menu item ids, and selectItem and replaceTab keep the checked item,
 * the visible tab and checkedId in step. Navigation requested while the activity is stopped is
 * queued in pendingActions and replayed in onStart, so those methods do not commit fragment
 * transactions on a stopped activity. Incoming intents are routed by handleIntent, and room ids go
 * to presenter.fetchRoom behind a progress indicator that navToRoom and onFetchRoomFailed both
 * dismiss. A picture-in-picture service is started and bound on demand, and its binder then plays
 * the chosen room.
 */
package com.brinedor.zlive.screen.host

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.res.Configuration
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.view.GravityCompat
import androidx.core.widget.CompoundButtonCompat
import androidx.fragment.app.Fragment
import com.evernote.android.state.State
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.brinedor.zlive.Config
import com.brinedor.zlive.GlideApp
import timber.log.Timber
import com.brinedor.zlive.R
import com.brinedor.zlive.ZApp
import com.brinedor.zlive.ad.AdReporter
import com.brinedor.zlive.colorful.colorful
import com.brinedor.zlive.colorful.colorfulManager
import com.brinedor.zlive.data.Prefs
import com.brinedor.zlive.data.AuthManager
import com.brinedor.zlive.data.SiteManager
import com.brinedor.zlive.data.model.AppVersion
import com.brinedor.zlive.data.model.Room
import com.brinedor.zlive.data.source.reverse
import com.brinedor.zlive.data.usecase.LoadResource
import com.brinedor.zlive.ext.ankoCtx
import com.brinedor.zlive.ext.cost
import com.brinedor.zlive.ext.isLand
import com.brinedor.zlive.ext.ioAsync
import com.brinedor.zlive.ext.launchUrl
import com.brinedor.zlive.ext.safe
import com.brinedor.zlive.ext.safeDispose
import com.brinedor.zlive.ext.toast
import com.brinedor.zlive.ext.uiHandler
import com.brinedor.zlive.screen.MvpActivity
import com.brinedor.zlive.screen.ViewInfo
import com.brinedor.zlive.screen.ZFragment
import com.brinedor.zlive.screen.account.AccountActivity
import com.brinedor.zlive.screen.active.ActiveActivity
import com.brinedor.zlive.screen.attach
import com.brinedor.zlive.screen.auth.AuthActivity
import com.brinedor.zlive.screen.explore.channels.ChannelsFragment
import com.brinedor.zlive.screen.explore.sites.SitesFragment
import com.brinedor.zlive.screen.follow.FollowFragment
import com.brinedor.zlive.screen.follow.single.SingleFollowFragment
import com.brinedor.zlive.screen.history.HistoryFragment
import com.brinedor.zlive.screen.home.HomeFragment
import com.brinedor.zlive.screen.pip.PIPBinder
import com.brinedor.zlive.screen.pip.PIPScreen
import com.brinedor.zlive.screen.pip.PIPService
import com.brinedor.zlive.screen.room.RoomFragment
import com.brinedor.zlive.screen.search.SearchFragment
import com.brinedor.zlive.screen.setting.SettingFragment
import com.brinedor.zlive.screen.setting.about.AboutActivity
import com.brinedor.zlive.screen.theme.ThemeFragment
import com.brinedor.zlive.screen.web.WebActivity
import com.brinedor.zlive.util.SettingsCompat
import com.brinedor.zlive.util.event
import com.brinedor.zlive.util.logException
import kotlin.system.exitProcess
import mobi.oneway.export.AdListener.OWSplashAdListener
import mobi.oneway.export.Ad.OWSplashAd
import mobi.oneway.export.enums.OnewaySdkError
import org.jetbrains.anko.AndroidAlertBuilder
import org.jetbrains.anko.appcompat.v7.switchCompat
import com.brinedor.zlive.Config.INSTANCE as Config
import com.brinedor.zlive.data.AuthManager.INSTANCE as AuthManager
import com.brinedor.zlive.screen.pip.PIPService.Companion as PIPServiceCompanion

class HostActivity : MvpActivity<HostScreen, HostPresenter>(), HostScreen {

    /**
     * Assigned in createView from the bottom-bar preference; holds the drawer, nav view, account
     * header and a bottom bar that may be null.
     */
    internal lateinit var anko: HostAnko
    /**
     * Must be set before navToRoom runs, since navToRoom asks it whether a room's site is
     * supported.
     */
    lateinit var siteManager: SiteManager
    /**
     * Replaced on each setSupportActionBar call; the old toggle is removed from the drawer first
     * so only one stays attached.
     */
    private var drawerToggle: ActionBarDrawerToggle? = null
    /**
     * Keeps the rights dialog from reappearing on every resume of this instance while the
     * preference still records no acceptance.
     */
    private var rightShown = false

    // actions requested while the activity is stopped, replayed in onStart
    private val pendingActions = arrayListOf<() -> Unit>()

    /**
     * Saved and restored by the generated state saver under "CheckedId", so the selected tab id
     * survives recreation.
     */
    @State
    var checkedId: Int = R.id.tab_home
    /**
     * Kept so a new notice can dismiss the previous snackbar before showing its own.
     */
    private var noticeSnack: Snackbar? = null
    /**
     * Set from the service binder on connect and cleared on disconnect; while it is non-null,
     * startPIP and stopPIP talk to it directly.
     */
    internal var pipScreen: PIPScreen? = null
    /**
     * True only when bindService succeeded, so onDestroy unbinds only a connection that exists.
     */
    private var pipBound = false

    /**
     * Remembers the last requested room; on connect it starts that room only if the activity is
     * still stopped, overlays may be drawn and the user is active, so a bind that completes after
     * the user returns starts nothing.
     */
    private val pipConnection = object : ServiceConnection {
        var room: Room? = null
        override fun onServiceDisconnected(name: ComponentName?) {
            pipScreen = null
            room = null
        }

        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            cost("start pip") {
                // The cast requires the service's binder to implement PIPScreen; any other binder
                // throws here.
                pipScreen = binder as PIPScreen
                val room = room
                if (room != null && stopped &&
                    SettingsCompat.canDrawOverlays(this@HostActivity) && AuthManager.auth?.user?.active ?: false
                ) {
                    pipScreen?.start(room)
                }
            }
        }
    }

    /**
     * Non-guests and active guests get their nick and avatar shown; signed-out users and inactive
     * guests get the placeholder. If the condition holds but AuthManager.user() is null, the
     * header is left unchanged.
     */
    override fun handleAuthEvent(signed: Boolean) {
        if (signed && (!(AuthManager.auth?.user?.isGuest ?: false)
                    || (AuthManager.auth?.user?.active ?: false))) {
            val user = AuthManager.user()
            if (user != null) {
                anko.account.nick.text = user.nick
                // A missing or empty avatar keeps whatever image is already set.
                if (!user.avatar.isNullOrEmpty()) {
                    GlideApp.with(anko.account.avatar)
                        .load(user.avatar)
                        .circleCrop()
                        .into(anko.account.avatar)
                }
                // Active users never see the donate entry; updateMenu applies the same rule when
                // it rebuilds the menu.
                if (AuthManager.auth?.user?.active ?: false) {
                    anko.navView.menu.findItem(R.id.nav_donate).isVisible = false
                }
            }
        } else {
            anko.account.nick.setText(R.string.not_authorized)
            anko.account.avatar.setImageResource(R.drawable.ic_account_circle)
        }
    }

    override fun navToAccount() {
        // An existing auth wins over activation, and activation, when Config allows it, wins over
        // the sign-in screen.
        when {
            AuthManager.auth != null -> AccountActivity.navTo(this)
            Config.canActive() -> ActiveActivity.navTo(this)
            else -> AuthActivity.navTo(this)
        }
    }

    override fun isFromLand(): Boolean = fromLand

    private var fromLand = false

    /**
     * Opens a room in the single "room" fragment. Long presses are dropped unless the
     * minimized-long-press preference is on, rooms that are not playable and unsupported sites
     * open their URL instead, and a room that is already visible is only stretched back from
     * minimized rather than reloaded.
     */
    override fun navToRoom(view: View?, room: Room, longPress: Boolean) {
        Timber.i("navToRoom: $room, longPress=$longPress")
        // Dismissed first because handleIntent may have shown progress while this room was being
        // fetched.
        dismissProgress()
        if (longPress && !Prefs.minimizedLongPress.get()) {
            return
        }
        if (stopped) {
            // Captured with its arguments so the same call runs again in onStart.
            pendingActions += { navToRoom(view, room, longPress) }
            Timber.w("activity stopped")
            return
        }
        if (!room.playable) {
            launchUrl(room.url)
            return
        }
        val fm = supportFragmentManager
        val current = fm.findFragmentByTag("room") as? RoomFragment
        // Any exception raised while comparing counts as a different room, so the code below opens
        // it.
        if (try { current?.room?.uniqueUid == room.uniqueUid && !current!!.isHidden } catch (ignore: Throwable) { false }) {
            Timber.i("same room, ignore...")
            if (current!!.minimized()) {
                current.stretchRoom {
                }
            }
            return
        }
        event("Screen", mapOf("name" to "RoomFragment"))
        event("OpenRoom", mapOf("site" to room.site, "aid" to room.uniqueUid))
        if (siteManager.support(room.site)) {
            val info = view?.let { ViewInfo.fromVideoCover(it) }
            val argument = RoomFragment.createArguments(room, info,
                Prefs.minimizedLongPress.get() && longPress)
            // Animations are zeroed; the fragment is added once and later only shown and given new
            // arguments, so at most one RoomFragment exists under that tag.
            val tx = fm.beginTransaction().setCustomAnimations(0,0)
            if (current == null) {
                tx.add(android.R.id.content, RoomFragment().apply {
                    arguments = argument
                }, "room")
            } else {
                if (current.isHidden) {
                    tx.show(current)
                }
            }
            // Committed synchronously so the fragment is attached and visible before onNewRoom
            // runs on it below.
            tx.commitNowAllowingStateLoss()
            // A freshly added fragment reads its room from its arguments, so only an existing
            // fragment is told about the new room.
            current?.onNewRoom(argument)
        } else {
            Toast.makeText(this, R.string.toast_site_not_supported, Toast.LENGTH_SHORT).show()
            launchUrl(room.url)
        }
    }

    override fun navToSetting() {
        pushFragment(SettingFragment())
    }

    /**
     * With a live binder the player is stopped through it; otherwise the service is stopped
     * directly, covering a service that was started but never connected.
     */
    override fun stopPIP() {
        Timber.w("stopPIP")
        if (pipScreen != null) {
            pipScreen?.stop()
        } else {
            stopService(Intent(this, PIPService::class.java))
        }
    }

    /**
     * The room is stored on the connection first, so a fresh or pending bind starts it in
     * onServiceConnected.
     */
    override fun startPIP(room: Room) {
        cost("start service") {
            pipConnection.room = room
            if (pipScreen != null) {
                pipScreen?.start(room)
            } else {
                try {
                    val intent = Intent(this, PIPService::class.java)
                    // Started as well as bound, so the service keeps running after this activity
                    // unbinds; BIND_AUTO_CREATE creates it if the start has not.
                    startService(intent)
                    pipBound = bindService(intent, pipConnection, Context.BIND_AUTO_CREATE)
                } catch (e: Exception) {
                    Toast.makeText(this, R.string.error_start_pip, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Skips a finishing or destroyed activity. A forced update is not cancelable and gets no
     * cancel button, so the update button is the only way out.
     */
    override fun showUpdate(version: AppVersion) {
        if (isFinishing || isDestroyed) {
            return
        }
        Timber.i("new version: $version")
        val builder = MaterialAlertDialogBuilder(
            this, R.style.Theme_MaterialComponents_Light_Dialog_Alert)
            .setTitle(R.string.title_new_version)
            .setMessage(version.changelog)
            .setCancelable(!version.force)
            .setPositiveButton(R.string.btn_update) { _, _ ->
                CustomTabsIntent.Builder().build()
                    .launchUrl(this, Uri.parse(version.url))
            }
        if (!version.force) {
            builder.setNegativeButton(R.string.cancel, null)
        }
        val dialog = builder.create()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            ?.setOnClickListener {
            launchUrl(version.url)
        }
        dialog.show()
    }

    /**
     * Replaces any notice on screen; autoDismiss picks a long timed snackbar, otherwise it stays
     * until acted on or dismissed. The action opens the url in WebActivity and stores the notice
     * id in Prefs.lastNotice.
     */
    override fun showNotice(id: Int, message: String, url: String, action: String, autoDismiss: Boolean) {
        Timber.i("showNotice: id=$id, message=$message")
        val duration = if (autoDismiss) Snackbar.LENGTH_LONG else Snackbar.LENGTH_INDEFINITE
        noticeSnack?.dismiss()
        noticeSnack =
            Snackbar.make(anko.container, message,
                duration)
                .setAction(action) {
                    event("ClickNotice", mapOf("id" to id.toString()))
                    WebActivity.navTo(this, url)
                    Prefs.lastNotice.set(id)
                }
        noticeSnack?.show()
    }

    /**
     * Overlays a splash view on the content view and hands its ad container to the splash SDK with
     * the ad_timeout value from Config. The overlay is removed on error or finish, and the skip
     * button appears only once an ad shows.
     */
    private fun initAd() {
        if (!Config.canShowSplashAd()) {
            return
        }
        Timber.i("initAd")
        val anko = SplashAnko()
        val splashV = anko.createView(ankoCtx(this))
        val contentV = findViewById<ViewGroup>(android.R.id.content)
        contentV!!.addView(splashV)
        val owSplashAd = OWSplashAd("YOUR_ONEWAY_PLACEMENT_ID")
        val adReporter = AdReporter("YOUR_ONEWAY_PLACEMENT_ID")
        owSplashAd.show(this, anko.ad,
            object : OWSplashAdListener {
                override fun onAdShow() {
                    adReporter.onPresent()
                    Prefs.lastAdShown.set(System.currentTimeMillis())
                    anko.skipBtn?.visibility = View.VISIBLE
                }

                override fun onAdError(error: OnewaySdkError?, message: String?) {
                    adReporter.onError(message)
                    val parent = splashV.parent as? ViewGroup
                    parent?.removeView(splashV)
                    event("AdError", mapOf("msg" to message.orEmpty()))
                }

                override fun onAdClick() {
                    adReporter.onClick()
                }

                override fun onAdFinish() {
                    val parent = splashV.parent as? ViewGroup
                    parent?.removeView(splashV)
                }
            }, Config.int_("ad_timeout"))
    }

    /**
     * Picks the starting tab on a fresh start, or whenever the intent carries an action. Known
     * launch actions map to their tabs; any other action falls back to the launch-tab preference,
     * then to home. On recreation without an action, the restored checkedId is left alone.
     */
    private fun initTab(state: Bundle?) {
        val action = intent.action
        if (action != null || state == null) {
            val item = anko.navView.menu.findItem(when (action) {
                "launch_home" -> R.id.tab_home
                "launch_history" -> R.id.tab_history
                "launch_sites" -> R.id.tab_sites
                "launch_channels" -> R.id.tab_channels
                "launch_follow" -> R.id.tab_follow
                else -> TAB_TO_ITEM[Prefs.launchTab.get()] ?: R.id.tab_home
            })
            // as the drawer's item: history asks an inactive user to activate, over the home tab
            onNavSelected(item)
            // Compared with checkedId because selectItem is the only place that updates it.
            if (checkedId != item.itemId) selectItem(R.id.tab_home)
        }
    }

    /**
     * Order matters: the drawer menu must be inflated before initTab looks up its items, and the
     * tab is chosen before the intent may push a screen or open a room on top of it.
     */
    private fun initUI(state: Bundle?) {
        val fm = supportFragmentManager
        fm.addOnBackStackChangedListener {
            Timber.i("backStackChanged ${fm.fragments}")
            // The room fragment is skipped, so the bottom bar follows the most recently added
            // screen under it: shown for tabs, hidden for pushed screens.
            val current = fm.fragments.lastOrNull { it !is RoomFragment && it is ZFragment }
            if (current != null) {
                anko.bottomBar?.visibility = if (current is HostTab) View.VISIBLE else View.GONE
            }
        }
        updateMenu()
        initTab(state)
        handleAuthEvent(AuthManager.auth != null)
        safe { handleIntent(intent) }
        Timber.i("initUI: action= ${intent.action}")
        checkExpired()
    }

    /**
     * Drops the tab's fragment so createTab builds it again; it is re-added at once only if it is
     * the selected tab, otherwise the next selection creates it. Used when the follow-page split
     * preference changes which class serves "follow-tab".
     */
    private fun recreate(tab: String) {
        Timber.i("recreate tab=$tab")
        if (stopped) {
            pendingActions += {
                recreate(tab)
            }
            return
        }
        // Removed with commitNow so that findFragmentByTag inside replaceTab no longer finds it
        // and adds a new fragment.
        supportFragmentManager
            .findFragmentByTag(tab)
            ?.let { f ->
                supportFragmentManager
                    .beginTransaction()
                    .remove(f)
                    .commitNow()
            }
        if (tab == ITEM_TO_TAB[checkedId]) {
            replaceTab(tab)
        }
    }

    /**
     * getValue throws for an id that is not one of the five tab items, so only tab ids may be
     * passed. The bottom bar, if present, and the drawer are both checked, and checkedId is
     * updated for state saving.
     */
    private fun selectItem(id: Int) {
        val tab = ITEM_TO_TAB.getValue(id)
        replaceTab(tab)
        Timber.i("selectItem: $tab")
        anko.bottomBar?.menu?.findItem(id)?.isChecked = true
        anko.navView.setCheckedItem(id)
        checkedId = id
    }

    private fun handleIntent(intent: Intent) {
        Timber.i("handleIntent: ${intent.dataString}")
        val data = intent.data
        if (data != null && data.scheme == "zlive") {
            when (data.host) {
                "room" -> {
                    if (data.queryParameterNames.contains("aid")) {
                        data.getQueryParameter("aid")?.let {
                            showProgress()
                            presenter.fetchRoom(it)
                        }
                    }
                }
            }
        }
        when {
            intent.hasExtra("room") -> {
                intent.getParcelableExtra<Room>("room")?.let { room ->
                    uiHandler.post {
                        navToRoom(null, room, false)
                    }
                }
            }
            intent.hasExtra("aid") -> {
                intent.getStringExtra("aid")?.let { roomId ->
                    if (roomId.isNotEmpty()) {
                        showProgress()
                        presenter.fetchRoom(roomId)
                    }
                }
            }
            intent.hasExtra("fragment") -> {
                try {
                    // The extra names a Fragment class that is loaded and built through its
                    // no-argument constructor; a missing class, a class that is not a Fragment or
                    // a failing constructor all end in the toast below.
                    val fragment = intent.getStringExtra("fragment")!!.let {
                        Class.forName(it, false, classLoader)
                            .asSubclass(Fragment::class.java)
                            .newInstance()
                    }
                    pushFragment(fragment)
                } catch (e: Throwable) {
                    Toast.makeText(this, R.string.error_open_fragment_failed,
                        Toast.LENGTH_SHORT).show()
                    logException(e)
                }
            }
        }
    }

    /**
     * Builds the night switch used as the theme item's action view. Turning night on when
     * colorfulManager refuses unchecks the switch, which re-enters this listener with false and
     * stores false, then opens activation. Any other change is written to the night-theme
     * preference, and the drawer closes either way.
     */
    private fun createNightSwitch(): View {
        val ui = ankoCtx(this)
        ui.switchCompat {
            setText(R.string.btn_switch_night)
            isChecked = Prefs.isNightTheme.get()
            setOnCheckedChangeListener { _, b ->
                if (b && !colorfulManager.canSwitchNight()) {
                    isChecked = false
                    ActiveActivity.navTo(this@HostActivity)
                } else {
                    Prefs.isNightTheme.set(b)
                }
                anko.drawer.closeDrawers()
            }
            // Text, thumb and track tints come from the current theme's nav and control colors.
            colorful {
                setTextColor(it.navTint)
                CompoundButtonCompat.setButtonTintList(this, it.controlTint)
                setSwitchTypeface(Typeface.DEFAULT_BOLD)
                trackTintList = it.bodyTrackTint
            }

        }
        return ui.view
    }

    /**
     * Wires a new drawer toggle to each toolbar a screen installs and drops the previous toggle's
     * listener. The arrow takes the theme's primary icon color.
     */
    override fun setSupportActionBar(toolbar: Toolbar?) {
        delegate.setSupportActionBar(toolbar)
        supportActionBar?.run {
            setDisplayShowHomeEnabled(true)
            setHomeButtonEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        if (drawerToggle != null) {
            anko.drawer.removeDrawerListener(drawerToggle!!)
        }
        drawerToggle = ActionBarDrawerToggle(this, anko.drawer, toolbar,R.string.drawer_open, R.string.drawer_close).apply {
            drawerArrowDrawable.colorful {
                setColor(it.iconPrimary)
                syncState()
            }
        }
        drawerToggle?.let { anko.drawer.addDrawerListener(it) }
    }

    override fun showContainer() {
        Timber.d("showContainer")
        anko.drawer?.visibility = View.VISIBLE
    }

    override fun hideContainer() {
        Timber.d("hideContainer")
        anko.drawer?.visibility = View.GONE
    }

    /**
     * False only when a room fragment exists and is hidden; no room fragment counts as showing.
     */
    override fun isShowRoom(): Boolean {
        val f = supportFragmentManager.findFragmentByTag("room")
        val room = if (f is RoomFragment ) f else null
        return room == null || !room.isHidden
    }

    /**
     * The bottom-bar preference is read only here, so changing it takes effect when the activity
     * is recreated.
     */
    override fun createView(ctx: Context): View {
        anko = HostAnko(Prefs.showBottomBar.get())
        return anko.createView(ankoCtx(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this class as the host that HostActivity.open launches.
        ZApp.get().host = HostActivity::class.java
        initUI(savedInstanceState)
        // The subscription is tied to the presenter by attach; each change of the split preference
        // rebuilds the follow tab.
        attach(Prefs.followPageSplit.listen().subscribe { recreate("follow-tab") }, presenter)
        fromLand = isLand(this)
    }

    /**
     * Playback stops unless the PIP window is shown, so a floating player keeps playing after this
     * activity is gone; the service is unbound only if binding succeeded.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!PIPBinder.shown) {
            ZApp.component().playback().stop()
        }
        if (pipBound) {
            unbindService(pipConnection)
            pipBound = false
        }
    }

    /**
     * Offers renewal to an expired user; cancel only closes the dialog.
     */
    private fun checkExpired() {
        if (AuthManager.isExpired()) {
            AndroidAlertBuilder(this).apply {
                messageResource = R.string.msg_user_expired
                positiveButton(R.string.btn_renew) {
                    ActiveActivity.navTo(this@HostActivity)
                }
                negativeButton(R.string.btn_cancel) {

                }

            }.show()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.home, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The toggle is synced once the restored drawer state is known, and the splash overlay is
     * added after initUI has built the screen.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        drawerToggle?.syncState()
        initAd()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        colorfulManager.refresh()
    }

    /**
     * The drawer toggle handles home-button taps first; search pushes SearchFragment over the
     * current screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (drawerToggle?.onOptionsItemSelected(item) == true) {
            return true
        }
        if (item.itemId == R.id.action_search) {
            pushFragment(SearchFragment())
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Only the intent payload is handled for a reused instance, for example one reached through
     * HostActivity.open; the tab is not chosen again.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        safe { handleIntent(intent) }
        Timber.i("onNewIntent: action= ${intent.action}")

    }

    /**
     * The rights dialog shows on resume until it is accepted, at most once per instance, and
     * closing it exits the process. Its text is replaced by right.txt once that loads on IO, and
     * the load is disposed on dismiss. A failed PIP return flag is consumed once and offers the
     * app's system settings page.
     */
    override fun onPostResume() {
        super.onPostResume()
        if (!Prefs.rightAccepted.get() && !rightShown) {
            val dialog = MaterialAlertDialogBuilder(
                this, R.style.Theme_MaterialComponents_Light_Dialog_Alert)
                .setTitle(R.string.title_right)
                .setMessage(R.string.msg_right)
                .setPositiveButton(R.string.btn_accept) { d, i ->
                    event("RightDialog", mapOf("accept" to "true"))
                    Prefs.rightAccepted.set(true)
                }
                .setNeutralButton(R.string.btn_close) { d, i ->
                    event("RightDialog", mapOf("accept" to "false"))
                    exitProcess(0)
                }
                .create()
            val loadRight = ioAsync(LoadResource("right.txt").execute())
                .subscribe({ text ->
                    dialog.setMessage(text)
                }, { e ->
                    Timber.w(e, "failed load right")
                })
            dialog.setOnDismissListener {
                loadRight.safeDispose()
            }
            dialog.show()
            rightShown = true
        }
        if (PIPServiceCompanion.returnFailed) {
            PIPServiceCompanion.returnFailed = false
            event("PIPReturnFailed")
            MaterialAlertDialogBuilder(
                this, R.style.Theme_MaterialComponents_Light_Dialog_Alert)
                .setTitle(R.string.title_pip_return_failed)
                .setMessage(R.string.msg_pip_return_failed)
                .setPositiveButton(R.string.btn_check) { _, _ ->
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    intent.data = Uri.fromParts("package", packageName, null)
                    startActivity(intent)
                }
                .show()
        }
    }

    /**
     * Hides every visible screen except the room, adds the new fragment to the container and
     * records it on the back stack, so back reveals what was hidden; the bottom bar hides because
     * pushed screens are not tabs.
     */
    override fun pushFragment(fragment: Fragment) {
        if (stopped) {
            pendingActions += { pushFragment(fragment) }
            return
        }
        val name = fragment.javaClass.simpleName
        event("Screen", mapOf("name" to name))
        val fm = supportFragmentManager
        Timber.d("push $fragment")
        val tx = supportFragmentManager.beginTransaction()
        fm.fragments.filter {
            it is ZFragment && it !is RoomFragment && it.isVisible
        }.forEach {
            Timber.d("hide $it")
            tx.hide(it)
        }
        tx.add(R.id.container, fragment)
        tx.addToBackStack(null)
        tx.commitAllowingStateLoss()
        anko.bottomBar?.visibility = View.GONE
    }

    override fun onRefreshing(refreshing: Boolean) {
    }

    /**
     * Lets the tab for the item react to a second tap; a tab that is not created yet, or a
     * fragment that is not a HostTab, is ignored.
     */
    override fun onReselectTab(item: MenuItem) {
        val tab = ITEM_TO_TAB[item.itemId]
        supportFragmentManager.findFragmentByTag(tab)
            .let {
                if (it != null && it is HostTab) {
                    it.onReSelected()
                }
            }
    }

    override fun onFetchRoomFailed(e: Throwable) {
        toast(e)
        dismissProgress()
    }

    override fun onNavSelected(item: MenuItem) {
        // Tab items select their tab, but history needs an active user and sends others to
        // activation. Donate, settings, theme and about open their own screens.
        when (item.itemId) {
            R.id.tab_history -> {
                if (AuthManager.auth?.user?.active ?: false) {
                    selectItem(item.itemId)
                } else {
                    ActiveActivity.navTo(this)
                }
            }
            R.id.nav_donate -> {
                event("NavDonate")
                ActiveActivity.navTo(this)
            }
            R.id.nav_settings -> {
                navToSetting()
            }
            R.id.nav_switch_theme -> {
                pushFragment(ThemeFragment())
            }
            R.id.nav_about -> {
                startActivity(Intent(this, AboutActivity::class.java))
            }
            else ->
                selectItem(item.itemId)
        }
        anko.drawer.closeDrawers()
    }

    /**
     * Queued calls run in the order they were requested, then the queue is emptied.
     */
    override fun onStart() {
        super.onStart()
        Timber.i("${pendingActions.size} pending actions")
        pendingActions.forEach { it() }
        pendingActions.clear()
    }

    /**
     * Makes tab the only visible screen: pops the whole back stack, hides the other tabs so they
     * keep their state, removes any other screen except the room, then shows the tab or creates it
     * under its tag. Example: with SearchFragment pushed over home-tab, selecting sites-tab pops
     * Search, hides home-tab and adds SitesFragment.
     */
    override fun replaceTab(tab: String) {
        if (stopped) {
            pendingActions += { replaceTab(tab) }
            return
        }
        val fm = supportFragmentManager
        Timber.i("replaceTab: tab=$tab, backCount=${fm.backStackEntryCount}")
        //clean back stack
        for (index in 0 until fm.backStackEntryCount) {
            // The count is read once when the loop starts, and each pass pops one entry right
            // away.
            fm.popBackStackImmediate()
        }
        val tx = fm.beginTransaction()
        fm.fragments
            .filter {
                it is ZFragment && it !is RoomFragment
            }
            .forEach {
                when (it) {
                    is HostTab -> {
                        if (it.tabName != tab) {
                            tx.hide(it)
                            Timber.d("hide $it")
                        }
                    }
                    else -> {
                        tx.remove(it)
                        Timber.d("remove $it")
                    }
                }
            }
        fm.findFragmentByTag(tab)
            ?.let {
                Timber.d("show $it")
                tx.show(it)
            }
            ?: run {
                val newTab = createTab(tab)
                tx.add(R.id.container, newTab, tab)
                Timber.d("add $newTab")
            }
        tx.commitAllowingStateLoss()
        hideKeyword()
    }

    /**
     * Hides the room fragment rather than removing it, so navToRoom can show and reuse it, and the
     * container is made visible again.
     */
    override fun closeRoom(room: RoomFragment) {
        if (stopped) {
            pendingActions += {
                closeRoom(room)
            }
            return
        }
        room.onRoomClosed()
        showContainer()
        supportFragmentManager.beginTransaction()
            .hide(room)
            .commitAllowingStateLoss()
    }

    /**
     * Back closes the drawer first. A visible full-size room handles back itself, and a visible
     * minimized room with no pushed screens sends the task to the background. Otherwise, with
     * screens pushed, no visible tab passes the filter, all() is true and super pops the stack. On
     * a tab, back leaves only from the default tab: with launch tab "sites-tab", back on home-tab
     * selects sites-tab, and back again goes to super.
     */
    override fun onBackPressed() {
        if (stopped) {
            pendingActions += { onBackPressed() }
            return
        }
        cost("onBackPressed") {
            if (anko.drawer.isDrawerOpen(GravityCompat.START)) {
                anko.drawer.closeDrawer(GravityCompat.START)
            } else {
                val room =
                    supportFragmentManager.findFragmentByTag("room")
                        ?.let {
                            if (it is RoomFragment) {
                                it
                            } else null
                        }
                if (room != null && !room.isHidden && !room.minimized()) {
                    room.onBackPressed()
                } else if (room != null && !room.isHidden
                    && supportFragmentManager.backStackEntryCount == 0) {
                    moveTaskToBack(true)
                } else {
                    var defaultTab = Prefs.launchTab.get()
                    if (defaultTab == "live-tab") {
                        defaultTab = "home-tab"
                    }
                    if (supportFragmentManager.fragments
                            .filter { it is HostTab && it.isVisible && it.isHostTab }
                            .map { it as HostTab }
                            .all { it.tabName == defaultTab }
                    ) {
                        super.onBackPressed()
                        hideKeyword()
                    } else {
                        selectItem(TAB_TO_ITEM[defaultTab] ?: R.id.tab_home)
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the drawer from the menu resource, appends Config's nav_links as items that open
     * their url, then adds the theme item that holds the night switch. A malformed link is logged
     * and stops the remaining links without losing the theme item. Donate is hidden for active
     * users or when Config turns it off.
     */
    override fun updateMenu() {
        anko.navView.menu.clear()
        anko.navView.inflateMenu(R.menu.home_nav)
        try {
            Config.array("nav_links")?.map { it.asJsonObject }?.forEach { link ->
                anko.navView.menu.add(link["title"].asString).setIntent(
                    Intent(Intent.ACTION_VIEW, Uri.parse(link["url"].asString))
                )
            }
        } catch (e: Throwable) {
            Timber.e(e)
            logException(e)
        }
        anko.navView.menu.add(0, R.id.nav_switch_theme, 0, R.string.title_theme)
            .setActionView(createNightSwitch())

        anko.navView.setCheckedItem(checkedId)
        if (AuthManager.auth?.user?.active ?: false || !Config.bool("show_nav_donate")) {
            anko.navView.menu.findItem(R.id.nav_donate).isVisible = false
        }
    }

    /**
     * Unknown ids fall back to HomeFragment; the follow tab's class depends on the split
     * preference, which is why recreate rebuilds it.
     */
    private fun createTab(id: String): Fragment {
        Timber.d("createTab: $id")
        return when (id) {
            "home-tab" -> {
                HomeFragment()
            }
            "follow-tab" -> {
                if (Prefs.followPageSplit.get()) {
                    FollowFragment()
                } else {
                    SingleFollowFragment()
                }
            }
            "channels-tab" -> {
                ChannelsFragment()
            }
            "sites-tab" -> {
                SitesFragment()
            }
            "history-tab" -> {
                HistoryFragment()
            }
            else -> HomeFragment()
        }
    }

    companion object {
        /**
         * Extra keys read by handleIntent.
         */
        const val ARG_FRAGMENT = "fragment"
        const val ARG_AID = "aid"

        private val TAB_TO_ITEM = mapOf(
            "home-tab" to R.id.tab_home,
            "channels-tab" to R.id.tab_channels,
            "sites-tab" to R.id.tab_sites,
            "follow-tab" to R.id.tab_follow,
            "history-tab" to R.id.tab_history
        )
        /**
         * Maps menu item ids back to tab names; the tab map's values are distinct, so each id has
         * one name.
         */
        private val ITEM_TO_TAB = TAB_TO_ITEM.reverse()

        /**
         * Launches the registered host with the fragment's class name, clearing activities above
         * an existing host in the task; any failure is shown as a toast and logged.
         */
        fun <T : Fragment> open(activity: Activity, c: Class<T>) {
            try {
                val intent = Intent(activity, ZApp.get().host)
                intent.putExtra("fragment", c.name)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                activity.startActivity(intent)
            } catch (ignore: Throwable) {
                Toast.makeText(ZApp.get(), R.string.msg_open_failed,
                    Toast.LENGTH_SHORT).show()
                logException(ignore)
            }
        }

    }
}
