/*
 * Runs the host screen's background work once onCreate is called: a version check that may prompt
 * an update, plus listeners on RxBus AuthEvent and ConfigChanged and on the night-theme
 * preference, each forwarding to HostScreen. Config changes can surface a notice through
 * parseNotice. fetchRoom loads one room by id and either navigates to it or reports the error. All
 * subscriptions go into getComposite().
 */
package com.brinedor.zlive.screen.host;

import android.os.Bundle;

import com.github.salomonbrys.kotson.ElementKt;
import com.google.gson.JsonObject;
import com.brinedor.zlive.Config;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.data.Prefs;
import com.brinedor.zlive.data.model.AppVersion;
import com.brinedor.zlive.data.model.Room;
import com.brinedor.zlive.data.usecase.CheckVersion;
import com.brinedor.zlive.di.scope.ActivityScope;
import com.brinedor.zlive.event.AuthEvent;
import com.brinedor.zlive.event.ConfigChanged;
import com.brinedor.zlive.event.RxBus;
import com.brinedor.zlive.ext.RxExtKt;
import com.brinedor.zlive.screen.Presenter;

@ActivityScope
public final class HostPresenter extends Presenter<HostScreen> {
    private final CheckVersion checkVersion;

    public HostPresenter(HostScreen screen, CheckVersion checkVersion) {
        super(screen);
        this.checkVersion = checkVersion;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Errors are only logged, so a failed check leaves the screen unchanged.
        getComposite().add(RxExtKt.ioAsync(checkVersion.execute()).subscribe(new Consumer<AppVersion>() {
            @Override
            public void accept(AppVersion appVersion) {
                // Two gates: the code must exceed 342, and then it must be newer than
                // lastCheckVersion or forced. Example: stored 350, server 351 → prompt shown and
                // 351 stored; stored 351, server 351, not forced → nothing; the same but forced →
                // prompt again on each onCreate; server 340, forced → nothing.
                if (appVersion.getVersionCode() > 342) {
                    if (appVersion.getVersionCode() > ((Number) Prefs.INSTANCE.getLastCheckVersion().get()).intValue()
                            || appVersion.getForce()) {
                        getScreen().showUpdate(appVersion);
                        // Saved after showing, so a non-forced version is offered only once.
                        Prefs.INSTANCE.getLastCheckVersion().set(appVersion.getVersionCode());
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                Timber.e(error, "failed to check version");
            }
        }));

        // observeOn(mainThread) makes handleAuthEvent run on the Android main thread, whatever
        // thread posted the event.
        Disposable authDisposable = RxBus.INSTANCE.register(AuthEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AuthEvent>() {
                    @Override
                    public void accept(AuthEvent event) {
                        getScreen().handleAuthEvent(event.getAuthorized());
                    }
                });
        getComposite().add(authDisposable);

        Disposable configDisposable = RxBus.INSTANCE.register(ConfigChanged.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ConfigChanged>() {
                    @Override
                    public void accept(ConfigChanged configChanged) {
                        // The menu refresh comes first; a config without a "notice" object skips
                        // parseNotice.
                        getScreen().updateMenu();
                        JsonObject notice = Config.INSTANCE.obj("notice");
                        if (notice != null) {
                            parseNotice(notice);
                        }
                    }
                });
        getComposite().add(configDisposable);
        // Any emission, true or false, only refreshes the menu; the Boolean value is ignored.
        Disposable nightThemeDisposable = Prefs.INSTANCE.isNightTheme()
                .listen()
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isNight) {
                        getScreen().updateMenu();
                    }
                });
        getComposite().add(nightThemeDisposable);
    }

    /**
     * Shows the configured notice when its id is newer than the last notice seen.
     */
    private final void parseNotice(JsonObject obj) {
        int id = ElementKt.getInt(obj.get("id"));
        String message = ElementKt.getString(obj.get("message"));
        String url = ElementKt.getString(obj.get("url"));
        String action = ElementKt.getString(obj.get("action"));
        boolean autoDismiss = ElementKt.getBool(obj.get("autoDismiss"));
        // Strict less-than: with a stored value of 4, id 5 is shown and id 4 is skipped. This
        // method reads lastNotice but does not write it.
        if (((Number) Prefs.INSTANCE.getLastNotice().get()).intValue() < id) {
            getScreen().showNotice(id, message, url, action, autoDismiss);
        }
    }

    /**
     * Fetches the room from the app component's API and, on success, navigates with no transition
     * view and transition off; any error goes to onFetchRoomFailed instead.
     */
    public final void fetchRoom(String roomId) {
        getComposite().add(RxExtKt.ioAsync(ZApp.Companion.component().api().fetchRoom(roomId))
                .subscribe(new Consumer<Room>() {
                    @Override
                    public void accept(Room room) {
                        getScreen().navToRoom(null, room, false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        getScreen().onFetchRoomFailed(e);
                    }
                }));
    }
}
