/*
 * Static helpers that write DispatchingAndroidInjector instances into a DaggerApplication's
 * activity, fragment, service, broadcast receiver and content provider injector fields, plus a
 * factory for those injectors. Each setter assigns one field directly, and the one-argument
 * O000000o only calls setInjected.
 */
package dagger.android;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

import java.util.Map;

public final class O00000o implements MembersInjector<DaggerApplication> {
    /**
     * Passes both provider maps, one keyed by class and one by name, straight to the
     * DispatchingAndroidInjector constructor.
     */
    public static <T> DispatchingAndroidInjector<T> O000000o(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactoriesByClass, Map<String, Provider<AndroidInjector.Factory<?>>> injectorFactoriesByName) {
        return new DispatchingAndroidInjector<>(injectorFactoriesByClass, injectorFactoriesByName);
    }

    public static void O00000Oo(DaggerApplication instance, DispatchingAndroidInjector<BroadcastReceiver> injector) {
        instance.broadcastReceiverInjector = injector;
    }

    public static void O00000o(DaggerApplication instance, DispatchingAndroidInjector<Fragment> injector) {
        instance.fragmentInjector = injector;
    }

    public static void O00000o0(DaggerApplication instance, DispatchingAndroidInjector<ContentProvider> injector) {
        instance.contentProviderInjector = injector;
    }

    public static void O00000oO(DaggerApplication instance, DispatchingAndroidInjector<Service> injector) {
        instance.serviceInjector = injector;
    }

    public static void O000000o(DaggerApplication instance, DispatchingAndroidInjector<Activity> injector) {
        instance.activityInjector = injector;
    }

    /**
     * Leaves the injector fields untouched and only marks the instance through setInjected.
     */
    public static void O000000o(DaggerApplication instance) {
        instance.setInjected();
    }
}
