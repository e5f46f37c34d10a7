/*
 * Builds and wires the app's main settings screen from a preference XML resource, adding
 * summaries, value lists and change handlers to the entries it finds there. onCreatePreferences
 * inflates the XML first and then runs the setup helpers, which look preferences up by key. Many
 * handlers first check whether the signed-in user is active; if not, they open ActiveActivity and
 * reject the change. Push settings are fetched from and sent to the API on a background thread.
 * Changes to keys in REQUIRE_RESTART_KEYS tell the parent SettingFragment that a restart is
 * needed. Subscriptions in the CompositeDisposable and the shared-preference listener are released
 * in onDestroy.
 */
package com.brinedor.zlive.screen.setting

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.preference.CheckBoxPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup
import com.brinedor.zlive.Config
import com.brinedor.zlive.Config.INSTANCE as Config
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import com.brinedor.zlive.Strings
import com.brinedor.zlive.R
import com.brinedor.zlive.ZApp
import com.brinedor.zlive.colorful.colorful
import com.brinedor.zlive.data.AuthManager
import com.brinedor.zlive.data.AuthManager.INSTANCE as AuthManager
import com.brinedor.zlive.data.Prefs
import com.brinedor.zlive.data.counter.PrefCounter
import com.brinedor.zlive.data.counter.PrefCounter.INSTANCE as PrefCounter
import com.brinedor.zlive.data.model.PushSettings
import com.brinedor.zlive.data.source.model.RateLevel
import com.brinedor.zlive.event.AuthEvent
import com.brinedor.zlive.event.RxBus
import com.brinedor.zlive.event.RxBus.INSTANCE as RxBus
import com.brinedor.zlive.ext.ioAsync
import com.brinedor.zlive.ext.isLand
import com.brinedor.zlive.ext.launchUrl
import com.brinedor.zlive.ext.safe
import com.brinedor.zlive.ext.safeDispose
import com.brinedor.zlive.ext.toast
import com.brinedor.zlive.screen.active.ActiveActivity
import com.brinedor.zlive.screen.blocked.channel.BlockedChannelFragment
import com.brinedor.zlive.screen.blocked.room.BlockedRoomFragment
import com.brinedor.zlive.screen.blocked.site.BlockedSiteFragment
import com.brinedor.zlive.screen.host.HostActivity
import com.brinedor.zlive.util.SettingsCompat
import com.brinedor.zlive.util.logException
import com.brinedor.zlive.widget.AppPreference

class MainSettingFragment : PreferenceFragmentCompat() {

    /**
     * A null parent fragment makes this a no-op.
     */
    private fun setNeedRestart() {
        (parentFragment as SettingFragment?)?.setNeedRestart(true)
    }

    /**
     * Shows only RateLevel values with rank 0 or more, ordered by rank: each entry shows a level's
     * des, and the stored value is its name.
     */
    private fun setupRatePref(pref: ListPreference) {
        val levels = RateLevel.values().filter { it.rank >= 0 }.sortedBy { it.rank }
        var value = pref.value
        // RateLevel.valueOf throws when the stored value is null or is not an enum name, so such a
        // value is replaced by HIGH and saved back.
        try {
            val level = RateLevel.valueOf(value)
            pref.setSummary(level.des)
        } catch (e: Throwable) {
            val level = RateLevel.HIGH
            pref.value = level.name
            pref.setSummary(level.des)
        }
        pref.setOnPreferenceChangeListener { preference, newValue ->
            preference.setSummary(RateLevel.valueOf(newValue as String).des)
            true
        }
        // Entries are set after the value is fixed up, so a stored value that is no longer offered
        // still gets a summary.
        pref.entries = levels.map { it.des }.toTypedArray()
        pref.entryValues = levels.map { it.name }.toTypedArray()
    }

    private fun setupTabs() {
        // Replaces whatever entry values the XML gave with these five tab ids.
        val tabsPref = findPreference<ListPreference>("launch_tab")!!
        tabsPref.entryValues = arrayOf(
            "home-tab", "channels-tab", "sites-tab", "follow-tab", "history-tab"
        )
        val action: (String?) -> Unit = { tab ->
            val summary = when (tab) {
                // A null value (nothing stored yet) is shown as the home tab.
                null, "home-tab" -> R.string.title_tab_home
                "channels-tab" -> R.string.title_tab_channels
                "sites-tab" -> R.string.title_tab_sites
                "follow-tab" -> R.string.title_tab_follow
                "history-tab" -> R.string.title_tab_history
                else -> {
                    // An unknown value is logged and shown as home, but the stored value itself is
                    // left unchanged.
                    Timber.w("wrong value($tab) for launch_tab")
                    R.string.title_tab_home
                }
            }
            tabsPref.setSummary(summary)
        }
        tabsPref.setOnPreferenceChangeListener { pref, newValue ->
            action(newValue.toString())
            return@setOnPreferenceChangeListener true
        }
        // Sets the summary once for the current value; the listener handles later changes.
        action(tabsPref.value)
    }

    private fun setupMore() {
    }

    /**
     * Set while the user is sent to the overlay-permission screen, so that onResume knows to check
     * the result.
     */
    private var forGrantPIPPermission: Boolean = false

    /**
     * Only keys listed in REQUIRE_RESTART_KEYS trigger the restart flag; every other change is
     * ignored here.
     */
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
        if (REQUIRE_RESTART_KEYS.contains(key)) {
            setNeedRestart()
        }
    }

    /**
     * Holds the AuthEvent subscription created in setupPush so that onDestroy can dispose of it.
     */
    private val disposable = CompositeDisposable()

    private fun setupPIP() {
        val bgPref = findPreference<Preference>("background_play")!!
        val pipPref = findPreference<CheckBoxPreference>("enable_pip")!!
        // Background-play summary depends on the PiP state: true picks the PiP text, false the
        // normal text.
        val action: (Boolean) -> Unit = { pip ->
            bgPref.setSummary(if (pip) R.string.pip_background_summary else R.string.normal_background_summary)
        }

        // Without overlay permission, a stored "enabled" state is cleared so the box matches what
        // can actually run.
        if (!SettingsCompat.canDrawOverlays(
                requireActivity()
            )
        ) {
            pipPref.isChecked = false
        }

        // Turning PiP off is always accepted; turning it on requires an active user and overlay
        // permission.
        pipPref.setOnPreferenceChangeListener { preference, newValue ->
            val enable = newValue as? Boolean ?: false
            if (enable) {
                val active = AuthManager.auth?.user?.active ?: false
                if (!active) {
                    ActiveActivity.navTo(requireActivity())
                    return@setOnPreferenceChangeListener false
                }
                if (!SettingsCompat.canDrawOverlays(
                        requireActivity()
                    )
                ) {
                    // The change is rejected below, so the box stays unchecked until onResume sees
                    // the permission granted.
                    forGrantPIPPermission = true
                    // Permission
                    try {
                        SettingsCompat.manageDrawOverlays(requireActivity())
                    } catch (e: Throwable) {
                        Timber.w(e)
                        // Falls back to the platform overlay-permission settings action aimed at
                        // this package.
                        try {
                            val nav = Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION")
                            nav.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            nav.data = Uri.parse("package:${requireActivity().packageName}")
                            requireActivity().startActivity(nav)
                        } catch (e: Throwable) {
                            // Both routes failed, so nothing will come back to onResume; the flag
                            // is reset and the user is told.
                            forGrantPIPPermission = false
                            Toast.makeText(
                                activity,
                                R.string.error_nav_to_draw_overlays,
                                Toast.LENGTH_LONG
                            )
                                .show()
                            Timber.e(e, "failed to manageDrawOverlays")
                            logException(e)
                        }
                    }

                    return@setOnPreferenceChangeListener false
                }
            }
            action(enable)
            return@setOnPreferenceChangeListener true
        }
        action(pipPref.isChecked)
    }

    private fun setupPlayer() {
        val pref = findPreference<ListPreference>("playback")!!
        // Only the two known values set a summary; any other value leaves the current summary in
        // place.
        val action: (String) -> Unit = { value ->
            when (value) {
                "ExoPlayer" -> pref.setSummary(R.string.player_exo)
                "TxCloud" -> pref.setSummary(R.string.player_txcloud)
            }
        }
        pref.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
            action(newValue.toString())
            true
        }
        action(pref.value)
    }

    private fun setupPrefer() {
        // The array is indexed directly: "history" shows titles[0], anything else, null included,
        // shows titles[1].
        val titles = resources.getStringArray(R.array.tab_prefer_titles)
        val pref = findPreference<ListPreference>(Prefs.preferSource.key)!!
        val action: (String?) -> Boolean = { value ->
            pref.setSummary(
                if (value == "history") titles[0] else titles[1]
            )
            true
        }
        pref.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
            val active = AuthManager.auth?.user?.active ?: false
            if (!active) {
                ActiveActivity.navTo(requireActivity())
                return@OnPreferenceChangeListener false
            }
            action(newValue.toString())
        }
        action(pref.value)
    }

    /**
     * A null anchor list shows no dialog. Checkbox states come from each anchor's allow flag; the
     * parallel arrays let the click index map straight back to anchors.
     */
    internal fun showPushAnchorsDialog(settings: PushSettings) {
        val anchors = settings.anchors ?: return
        val sites = ZApp.component().sites()
        // A null site_id is passed as an empty id to getShortName.
        val names = anchors.map { anchor ->
            getString(
                R.string.site_anchor_name,
                sites.getShortName(anchor.site_id ?: ""),
                anchor.nick
            )
        }.toTypedArray()
        val values = anchors.map { it.allow }.toBooleanArray()
        // Holds the checked aids while the dialog is open; the anchors themselves are only updated
        // on OK.
        val newSelected = anchors.filter { it.allow }.map { it.aid }.toHashSet()
        val selectedAll = anchors.all { it.allow }
        val builder = AlertDialog.Builder(requireActivity())
            .setTitle(R.string.title_dialog_push_anchors)
            .setMultiChoiceItems(names, values) { _, which, isChecked ->
                val anchor = anchors[which]
                if (isChecked) {
                    newSelected.add(anchor.aid)
                } else {
                    newSelected.remove(anchor.aid)
                }
            }.setNeutralButton(if (selectedAll) R.string.btn_unselect_all else R.string.btn_select_all) { dialog, which ->
                val allow = !selectedAll
                anchors.forEach { it.allow = allow }
                showPushAnchorsDialog(settings)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { dialog, which ->
                anchors.forEach { it.allow = it.aid in newSelected }
                // Sends the checked ids comma-joined, for example aids 3 and 7 give "3,7"; their
                // order comes from the hash set, not from the list.
                updatePushSettings("aids", newSelected.joinToString(","))
            }
        builder.create().show()
    }

    /**
     * Runs the API call through ioAsync; success is only logged, while a failure is shown as a
     * toast and logged with the key.
     */
    internal fun updatePushSettings(key: String, value: String) {
        ioAsync(ZApp.component().api().updatePushSettings(key, value))
            .subscribe({
                Timber.i("update push settings success")
            }, {
                it.toast()
                Timber.w(it, "updatePushSettings failed, key=$key")
            })
    }

    private fun setupBlocks() {
        val activity = requireActivity() as HostActivity
        // Each of the three entries opens its blocked-list fragment on the HostActivity for active
        // users and sends others to ActiveActivity; returning false leaves the click to default
        // handling.
        findPreference<Preference>("blocked_anchors")?.setOnPreferenceClickListener {
            val active = AuthManager.auth?.user?.active ?: false
            if (active) {
                activity.pushFragment(BlockedRoomFragment())
            } else {
                ActiveActivity.navTo(requireActivity())
            }
            return@setOnPreferenceClickListener false
        }
        findPreference<Preference>("blocked_channels")?.setOnPreferenceClickListener {
            val active = AuthManager.auth?.user?.active ?: false
            if (active) {
                activity.pushFragment(BlockedChannelFragment())
            } else {
                ActiveActivity.navTo(requireActivity())
            }
            return@setOnPreferenceClickListener false
        }
        findPreference<Preference>("blocked_sites")?.setOnPreferenceClickListener {
            val active = AuthManager.auth?.user?.active ?: false
            if (active) {
                activity.pushFragment(BlockedSiteFragment())
            } else {
                ActiveActivity.navTo(requireActivity())
            }
            return@setOnPreferenceClickListener false
        }
    }

    private fun setupVideos() {
        val rate = findPreference<ListPreference>("default_video_rate")!!
        val mobileRate = findPreference<ListPreference>("default_mobile_video_rate")!!
        setupRatePref(rate)
        setupRatePref(mobileRate)
    }

    private fun setupColumn() {
        // In landscape the two-column option is removed from the "others" group.
        if (isLand(requireActivity())) {
            val others = findPreference<PreferenceGroup>("others")
            others?.removePreference(findPreference("two_column"))
        }
    }

    private fun setupPush() {
        val enablePush = findPreference<CheckBoxPreference>(Prefs.enablePush.key)!!
        val dontDisturb = findPreference<CheckBoxPreference>("enable_dont_disturb")!!
        val pushAnchors = findPreference<Preference>("push_anchors")!!
        // Sends the new state to the server as "true" or "false" once the active check passes.
        enablePush.setOnPreferenceChangeListener { _, newValue ->
            val active = AuthManager.auth?.user?.active ?: false
            if (!active) {
                ActiveActivity.navTo(requireActivity())
                return@setOnPreferenceChangeListener false
            }
            // PrefCounter.once under the "push_tip" key gates the explanatory dialog shown on this
            // change.
            PrefCounter.once("push_tip") {
                val builder = AlertDialog.Builder(requireActivity())
                    .setTitle(R.string.title_push_tip)
                    .setMessage(R.string.msg_push_tip)
                    .setPositiveButton(android.R.string.ok, null)
                builder.show()
            }
            updatePushSettings("enable", newValue.toString())
            return@setOnPreferenceChangeListener true
        }
        // Placeholder until push settings are fetched; the fetch success handler replaces this
        // listener with one that opens the anchors dialog.
        pushAnchors.setOnPreferenceClickListener {
            Strings.showToast(
                this@MainSettingFragment,
                R.string.msg_pls_wait,
                Toast.LENGTH_SHORT
            )
            return@setOnPreferenceClickListener false
        }
        // Fetches the server's push settings, mirrors them into the checkboxes, and only then
        // wires the do-not-disturb and anchors handlers, which need the fetched settings.
        val action: () -> Unit = {
            ioAsync(ZApp.component().api().fetchPushSettings())
                .subscribe({ settings ->
                    enablePush.isChecked = settings.enable
                    // The local preference is written only when it differs from the server value.
                    if (Prefs.enablePush.get() != settings.enable) {
                        Prefs.enablePush.set(settings.enable)
                    }
                    dontDisturb.isChecked = settings.dontDisturb
                    dontDisturb.setOnPreferenceChangeListener { _, newValue ->
                        val active = AuthManager.auth?.user?.active ?: false
                        if (!active) {
                            ActiveActivity.navTo(requireActivity())
                            return@setOnPreferenceChangeListener false
                        }
                        updatePushSettings("dont_disturb", newValue.toString())
                        return@setOnPreferenceChangeListener true
                    }
                    pushAnchors.setOnPreferenceClickListener {
                        val active = AuthManager.auth?.user?.active ?: false
                        if (!active) {
                            ActiveActivity.navTo(requireActivity())
                            return@setOnPreferenceClickListener false
                        }
                        showPushAnchorsDialog(settings)
                        return@setOnPreferenceClickListener true
                    }
                }, { Timber.w(it, "failed to fetch push settings") })
        }
        // For an inactive user the fetch waits for an AuthEvent that leaves the user active, then
        // runs once and disposes of its own subscription.
        val active = AuthManager.auth?.user?.active ?: false
        if (active) {
            action()
        } else {
            val subscription: Disposable? = null
            var subscription1 = subscription
            subscription1 = RxBus.register(AuthEvent::class.java)
                .observeOn(Schedulers.computation())
                .subscribe {
                    val activeActive = AuthManager.auth?.user?.active ?: false
                    if (activeActive) {
                        action()
                        subscription1.safeDispose()
                    }
                }
            // Added to the composite so the wait ends when the fragment is destroyed.
            disposable.add(subscription1)
        }
    }

    private fun setupAd() {
        val adPref = findPreference<CheckBoxPreference>("block_ad")!!
        // The remote config flag decides whether the ad-block option exists at all; when shown,
        // changing it requires an active user.
        if (!Config.bool("show_ad_pref")) {
            findPreference<PreferenceGroup>("others")?.removePreference(adPref)
        } else {
            adPref.setOnPreferenceChangeListener { _, newValue ->
                val active = AuthManager.auth?.user?.active ?: false
                if (!active) {
                    ActiveActivity.navTo(requireActivity())
                    return@setOnPreferenceChangeListener false
                }
                return@setOnPreferenceChangeListener true
            }
        }
    }

    private fun setupClearCache() {
        val clearCache = findPreference<Preference>("clear_cache")!!
        clearCache.setOnPreferenceClickListener {
            // Deletes the contents of the internal cache directory, not the directory itself, then
            // the external cache dirs inside safe.
            ioAsync(Observable.create<Boolean> {
                requireActivity().cacheDir.listFiles()?.forEach { file ->
                    file.deleteRecursively()
                }
                @Suppress("DEPRECATION")
                safe {
                    requireActivity().externalCacheDirs.forEach { file -> file.deleteRecursively() }
                }
                // A single true is emitted only so the subscriber can show the success toast; any
                // exception thrown above goes to the error branch instead.
                it.onNext(true)
                it.onComplete()
            }).subscribe({
                Strings.showToast(
                    this@MainSettingFragment,
                    R.string.msg_clear_cache_success,
                    Toast.LENGTH_SHORT
                )
            }, {
                logException(it)
                Strings.showToast(
                    this@MainSettingFragment,
                    R.string.error_unknown_error,
                    Toast.LENGTH_SHORT
                )
            })
            return@setOnPreferenceClickListener false
        }
    }

    private fun setupAppVersion() {
        val pref = findPreference<Preference>("app_version")!!
        pref.setOnPreferenceClickListener {
            val activity = requireActivity()
            // Opens the update URL from the app's version info when one is present, otherwise the
            // URL from the "url_default_update" config string.
            ZApp.get().version?.url?.let { activity.launchUrl(it) }
                ?: activity.launchUrl(Config.string("url_default_update"))
            true
        }
    }

    /**
     * Walks the preference tree depth first and tints each leaf icon with SRC_IN; an
     * AppPreference, and anything under one, is left untinted.
     */
    private fun tintIcons(pref: Preference, color: Int) {
        if (pref is AppPreference) {
            return
        }
        if (pref is PreferenceGroup) {
            for (i in 0 until pref.preferenceCount) {
                tintIcons(pref.getPreference(i), color)
            }
        } else {
            pref.icon?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Must run before any setup helper, since they look preferences up by key and most of them
        // assert non-null.
        addPreferencesFromResource(R.xml.settings)
        // With the player hidden, the PiP and video groups are removed and their setup is skipped,
        // because those lookups would find nothing.
        if (Config.bool("hide_player")) {
            preferenceScreen.removePreference(findPreference("pip_group"))
            preferenceScreen.removePreference(findPreference("video_group"))
        } else {
            setupVideos()
            setupPIP()
        }
        // The remaining helpers look up different keys, so their relative order here does not
        // matter.
        setupPush()
        setupAppVersion()
        setupTabs()
        setupColumn()
        setupClearCache()
        setupAd()
        setupBlocks()
        setupPrefer()
        // Registered here and unregistered in onDestroy so restart-relevant changes are seen for
        // the fragment's whole life.
        preferenceManager.sharedPreferences
            .registerOnSharedPreferenceChangeListener(listener)
        tintIcons(preferenceScreen, colorful.iconBody)
        // record_watch is only enabled here for active users; nothing in this method disables it.
        val active = AuthManager.auth?.user?.active ?: false
        if (active) {
            findPreference<CheckBoxPreference>("record_watch")?.isEnabled = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends a pending AuthEvent wait from setupPush; calls started by updatePushSettings are
        // not tracked here.
        disposable.dispose()
        preferenceManager.sharedPreferences
            .unregisterOnSharedPreferenceChangeListener(listener)
    }

    override fun onResume() {
        super.onResume()
        // Runs only after setupPIP sent the user to the overlay settings; the flag is cleared
        // first so later resumes skip this check.
        if (forGrantPIPPermission) {
            forGrantPIPPermission = false
            if (SettingsCompat.canDrawOverlays(
                    requireActivity()
                )
            ) {
                // With the permission now granted, PiP is checked and the background summary
                // updated in code, doing what the rejected change would have done.
                findPreference<CheckBoxPreference>("enable_pip")!!.isChecked = true
                findPreference<Preference>("background_play")?.setSummary(R.string.pip_background_summary)
            }
        }
    }

    companion object {

        const val FRAG_TAG = "main-setting"

        /**
         * Keys whose change makes the parent SettingFragment ask for a restart; a mix of literal
         * keys and keys taken from Prefs.
         */
        private val REQUIRE_RESTART_KEYS = setOf(
            "show_bottom_bar",
            "two_column",
            "http_dns",
            "block_ad",
            "playback",
            Prefs.enableFcm.key,
            Prefs.navColorFollowTheme.key,
            "fix_status_bar"
        )
    }
}
