/*
 * Holds the app's signed-in session in a singleton. The current Auth is kept in a static field and
 * mirrored as JSON in auth.dat. Login, register, guest and password-reset calls pass each returned
 * Auth to handleAuthSucceed through doOnNext hooks, and profile edits end in refreshUser. As a
 * result, every new Auth is stored in memory and on disk, broadcast as an AuthEvent, and may start
 * a cloud sync. load restores the saved auth and adds an idle handler to the calling thread's
 * Looper queue, so it must run on a thread with a Looper.
 */
package com.brinedor.zlive.data;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;

import com.google.gson.Gson;
import io.reactivex.functions.Consumer;
import timber.log.Timber;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import io.reactivex.Observable;
import okhttp3.RequestBody;
import io.reactivex.schedulers.Schedulers;
import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.data.model.Auth;
import com.brinedor.zlive.data.model.Status;
import com.brinedor.zlive.data.model.User;
import com.brinedor.zlive.data.pref.BooleanPreference;
import com.brinedor.zlive.data.usecase.SyncToCloud;
import com.brinedor.zlive.di.AppComponent;
import com.brinedor.zlive.event.AuthEvent;
import com.brinedor.zlive.event.RxBus;
import com.brinedor.zlive.ext.ErrorExtKt;
import com.brinedor.zlive.ext.FileExtKt;
import com.brinedor.zlive.ext.RxExtKt;
import com.brinedor.zlive.screen.auth.AuthActivity;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AuthManager {
    public static final AuthManager INSTANCE;

    /**
     * These fields are read from the app component when the class is first initialized, so ZApp
     * must be ready before any AuthManager use.
     */
    private static final Gson gson = ZApp.Companion.component().gson();
    private static final SharedPreferences pref = ZApp.Companion.component().preference();
    /**
     * Persisted flag, false by default. trySync reads it and skips the cloud sync once a sync has
     * succeeded, until logout sets it false again.
     */
    private static final BooleanPreference synced = new BooleanPreference(pref, "user_synced", false);

    private AuthManager() {
    }

    private static final Lazy uuid$delegate = LazyKt.lazy(AuthManager$uuid$2.INSTANCE);
    private static final ZApp ctx = ZApp.Companion.get();

    /**
     * The current session, where null means logged out; isLogin and check test exactly this.
     */
    private static Auth auth;

    public static final ZApp access$getCtx$p(AuthManager manager) {
        return ctx;
    }

    public static final BooleanPreference access$getSynced$p(AuthManager manager) {
        return synced;
    }

    /**
     * Adds the device uuid and a model string to the params map in place, so the caller's map
     * keeps these keys. For example, manufacturer "Maker" and display "B1" give model "Maker-B1".
     */
    private final void appendExtras(Map<String, String> map) {
        map.put("uuid", this.getUuid());
        String model = String.valueOf(Build.MANUFACTURER) + "-" + Build.DISPLAY;
        map.put("model", model);
    }

    /**
     * Creates the files directory if it is needed and returns auth.dat inside it. The file itself
     * is not created here.
     */
    final File authFile() {
        File filesDir = ZApp.Companion.get().getFilesDir();
        FileExtKt.ensureDir(filesDir);
        return new File(filesDir, "auth.dat");
    }

    /**
     * Sets the in-memory auth first, then writes it as JSON, posts a logged-in AuthEvent, and
     * calls trySync when the user is active. A JSON write error is only logged. An error while
     * opening the file escapes unchecked through rethrow after the in-memory auth is already
     * replaced.
     */
    final void handleAuthSucceed(Auth auth) {
        try {
            AuthManager.auth = auth;
            File file = this.authFile();

            if (!file.exists()) {
                file.createNewFile();
            }

            // A FileWriter without append overwrites any previously saved auth.
            FileWriter writer = new FileWriter(file);
            Throwable error = null;

            try {
                try {
                    gson.toJson(auth, writer);
                    writer.flush();
                } catch (Exception e) {
                    Timber.e(e, "error for write auth");
                }
            } catch (Throwable e) {
                error = e;
                throw e;
            } finally {
                dagger.android.O000000o.closeFinally(writer, error);
            }

            RxBus.INSTANCE.post(new AuthEvent(true));
            if(auth.getUser().getActive()){
                this.trySync();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Sends only the device extras to the refresh endpoint through RxExtKt.ioAsync.
     * AuthManager$refreshToken$1 saves the new auth, and AuthManager$refreshToken$2 logs the user
     * out on a 401.
     */
    final void refreshToken() {
        ZLiveApi api = ZApp.Companion.component().api();
        HashMap<String, String> params = new HashMap<>();
        this.appendExtras(params);
        RxExtKt.ioAsync(api.refreshToken(params))
                .subscribe(AuthManager$refreshToken$1.INSTANCE, AuthManager$refreshToken$2.INSTANCE);
    }

    /**
     * Runs SyncToCloud, built from the API and the anchor and channel databases. Its outcome only
     * produces toasts, a SyncedEvent and an update to the synced flag.
     */
    private final void syncToCloud() {
        AppComponent component = ZApp.Companion.component();
        RxExtKt.ioAsync((new SyncToCloud(component.api(), component.anchorDB(), component.channelDB())).execute())
                .subscribe(AuthManager$syncToCloud$1.INSTANCE, AuthManager$syncToCloud$2.INSTANCE);
    }

    private final void trySync() {
        if (!((Boolean)synced.get()).booleanValue()) {
            this.syncToCloud();
        } else {
            Timber.i("synced");
        }

    }

    /**
     * Returns whether an auth is held. If none is held, it starts AuthActivity from the given
     * context and returns false.
     */
    public final boolean check(Context context) {
        Intent intent;
        if (this.getAuth() == null) {
            intent = new Intent(context, AuthActivity.class);
            context.startActivity(intent);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Drops the session on this device only. No logout request is sent, the synced flag and
     * AuthEvent are left untouched, and the file deletion runs through ErrorExtKt.safe.
     */
    public final void clearAuth() {
        auth = null;
        ErrorExtKt.safe(AuthManager$clearAuth$1.INSTANCE);
    }

    public final Auth getAuth() {
        return auth;
    }

    public final boolean isActivated() {
        User user = this.user();
        return user != null ? user.getActive() : false;
    }

    /**
     * Returns true only when an auth exists, its user is present but inactive, and activeExpiredIn
     * is non-empty. An inactive user with activeExpiredIn "x" gives true, and the same user with
     * "" gives false. An active user or a missing user gives false.
     */
    public final boolean isExpired() {
        if (this.getAuth() != null) {
            User user = this.user();
            if (user == null || !user.getActive()) {
                user = INSTANCE.user();
                CharSequence activeExpiredIn = user != null ? user.getActiveExpiredIn() : null;
                if (activeExpiredIn == null || activeExpiredIn.length() == 0) {
                    return false;
                }

                return true;
            }
        }

        return false;
    }

    public final boolean isGuest() {
        User user = this.user();
        return user != null ? user.isGuest() : false;
    }

    public final boolean isLogin() {
        return this.getAuth() != null;
    }

    /**
     * Restores the auth saved in auth.dat, then queues a token refresh. A missing file returns
     * early, so no refresh is queued. A JSON error is logged and the auth stays as it was, but the
     * refresh is still queued.
     */
    public final void load() {
        try {
            try {
                File file = this.authFile();
                if (!file.exists()) {
                    Timber.w("auth file not exists");
                    return;
                }

                FileReader reader = new FileReader(file);
                Throwable error = null;

                try {
                    try {
                        auth = gson.fromJson(reader, Auth.class);
                    } catch (Exception e) {
                        Timber.e(e, "error for read auth");
                    }
                } catch (Throwable e) {
                    error = e;
                    throw e;
                } finally {
                    dagger.android.O000000o.closeFinally(reader, error);
                }

                Timber.i("load auth: " + auth);
            } catch (Exception e) {
                Timber.e(e, "failed to load auth");
            }

            // refresh the token once the main thread is idle
            Looper.myQueue().addIdleHandler(new AuthManager$load$$inlined$idle$1());
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Adds the device extras to params and returns the login Observable without subscribing to it.
     * Each emitted Auth is stored and Config is refreshed through AuthManager$login$2.
     */
    public final Observable<Auth> login(Map<String, String> params) {
        this.appendExtras(params);
        Observable<Auth> result = ZApp.Companion.component().api()
                .login(params).doOnNext(AuthManager$login$2.INSTANCE);
        return result;
    }

    /**
     * Subscribes right away on Schedulers.io. Local state is cleared only in the success handler,
     * so a failed request keeps the user signed in on the device.
     */
    public final void logout() {
        ZApp.Companion.component().api().logout()
                .subscribeOn(Schedulers.io())
                .subscribe(AuthManager$logout$1.INSTANCE, AuthManager$logout$2.INSTANCE);
    }

    /**
     * Requests a guest account using only the device extras. Each emitted Auth goes straight to
     * handleAuthSucceed, with no Config refresh.
     */
    public final Observable<Auth> makeGuest() {
        HashMap<String, String> params = new HashMap<>();
        this.appendExtras(params);
        Observable<Auth> resp = ZApp.Companion.component().api().makeGuest(params);
        return resp.doOnNext(new Consumer<Auth>() {
            @Override
            public void accept(Auth auth) {
                INSTANCE.handleAuthSucceed(auth);
            }
        });
    }

    /**
     * On success, AuthManager$refreshUser$1 merges the fetched profile into the current auth.
     * Failures are only logged.
     */
    public final void refreshUser() {

        Observable<User> profile = ZApp.Companion.component().api().profile();
        RxExtKt.ioAsync(profile).subscribe(AuthManager$refreshUser$1.INSTANCE, AuthManager$refreshUser$2.INSTANCE);
    }

    public final Observable<Auth> register(Map<String, String> params) {
        this.appendExtras(params);
        Observable<Auth> result = ZApp.Companion.component().api()
                .register(params).doOnNext(AuthManager$register$2.INSTANCE);
        return result;
    }

    public final Observable<Status> resetAvatar(File file) {
        MultipartBody.Part formData = MultipartBody.Part.createFormData("avatar", "avatar.jpeg",
                RequestBody.create(MediaType.parse("image/*"), file));

        Observable<Status> resp = ZApp.Companion.component().api().resetAvatar(formData);
        return resp.doOnNext(AuthManager$resetAvatar$1.INSTANCE);
    }

    public final Observable<Status> resetEmail(Map<String, String> params) {
        this.appendExtras(params);
        Observable<Status> resp =  ZApp.Companion.component().api().resetEmail(params);
        return resp.doOnNext(AuthManager$resetEmail$2.INSTANCE);
    }

    public final Observable<Status> resetNick(Map<String, String> params) {
        this.appendExtras(params);
        Observable<Status> resp = ZApp.Companion.component().api().resetNick(params);
        return resp.doOnNext(AuthManager$resetNick$2.INSTANCE);
    }

    public final Observable<Auth> resetPwd(Map<String, String> params) {
        this.appendExtras(params);
        Observable<Auth> resp = ZApp.Companion.component().api()
                .resetPwd(params).doOnNext(AuthManager$resetPwd$2.INSTANCE);
        return resp;
    }

    /**
     * Replaces only the in-memory auth. Unlike handleAuthSucceed, it does not touch auth.dat, post
     * events or start a sync.
     */
    public final void setAuth(Auth auth) {
        AuthManager.auth = auth;
    }

    /**
     * Returns an empty string when logged out or when the auth has no token, so callers never
     * receive null.
     */
    public final String token() {
        String result = "";
        if (auth != null) {
            String token = auth.getToken();
            if (token != null) {
                result = token;
            }
        }

        return result;
    }

    public final User user() {
        return auth != null ? auth.getUser() : null;
    }

    /**
     * The first call reads or creates the uuid file on the calling thread.
     */
    public final String getUuid() {
        return (String) uuid$delegate.getValue();
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        INSTANCE = new AuthManager();
    }
}
