/*
 * Theme settings screen that lists the day themes and lets the user pick a day theme and the day
 * and night switch times. Each change is written to Prefs and shown in the labels of a ThemeAnko
 * layout. Picking a theme needs an active account, and the time pickers need canSwitchNight to be
 * true; otherwise ActiveActivity is opened. A subscription made in onCreate does the same whenever
 * the night-switch mode preference emits and switching is not allowed.
 */
package com.brinedor.zlive.screen.theme;

import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TimePicker;

import me.drakeet.multitype.MultiTypeAdapter;
import kotlin.collections.CollectionsKt;
import io.reactivex.functions.Consumer;
import me.drakeet.multitype.Items;
import com.brinedor.zlive.colorful.Colorful;
import com.brinedor.zlive.colorful.ColorfulKt;
import com.brinedor.zlive.data.AuthManager;
import com.brinedor.zlive.data.Prefs;
import com.brinedor.zlive.data.model.Auth;
import com.brinedor.zlive.data.model.User;
import com.brinedor.zlive.ext.TimeExtKt;
import com.brinedor.zlive.ext.ViewExtKt;
import com.brinedor.zlive.screen.MvpFragment;
import com.brinedor.zlive.screen.PresenterKt;
import com.brinedor.zlive.screen.active.ActiveActivity;
import com.brinedor.zlive.widget.item.ColorfulItemBinder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Map;

public final class ThemeFragment extends MvpFragment<ThemeScreen, ThemePresenter> implements ThemeScreen {
    private final ThemeAnko ui = new ThemeAnko();
    /**
     * The adapter is built over this same Items list, so the list is refreshed by clearing or
     * filling it and then calling notifyDataSetChanged.
     */
    private final Items items = new Items();
    private final MultiTypeAdapter adapter = new MultiTypeAdapter(items);

    @Override
    public View createView(Context context) {
        return this.ui.createView(ViewExtKt.ankoCtx(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each value emitted by the night-switch mode preference is checked, and if the colorful
        // manager does not allow night switching, ActiveActivity is opened. The subscription is
        // handed to PresenterKt.attach with the presenter.
        PresenterKt.attach(Prefs.INSTANCE.getNightSwitchMode()
                .listen()
                .subscribe(new Consumer<String>() {
                    @Override
                    public final void accept(String it) {
                        if (!ColorfulKt.getColorfulManager().canSwitchNight()) {
                            ActiveActivity.Companion.navTo(ThemeFragment.this.getAct());
                        }

                    }
                }), this.getPresenter());
    }

    @Override
    public void onRefreshing(boolean refreshing) {
        // Refreshing re-reads both stored times into their labels and reloads nothing else.
        this.updateNightTime(Prefs.INSTANCE.getNightTimePref().get());
        this.updateDayTime(Prefs.INSTANCE.getDayTime().get());
    }

    @Override
    public void onSelectDayTheme(Colorful colorful) {
        Auth auth = AuthManager.INSTANCE.getAuth();
        User user;
        boolean active;
        // A missing auth or a missing user counts as inactive, so that case goes to ActiveActivity
        // instead of changing the theme.
        if (auth != null && (user = auth.getUser()) != null) {
            active = user.getActive();
        } else {
            active = false;
        }

        if (!active) {
            ActiveActivity.Companion.navTo(this.getAct());
        } else {
            // Saves the theme by name, turns the night theme off, and rebinds every row so the
            // list reflects the new day theme preference.
            Prefs.INSTANCE.getDayTheme().set(colorful.getName());
            Prefs.INSTANCE.isNightTheme().set(false);
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each Colorful row is bound by a ColorfulItemBinder that receives this screen and the day
        // theme preference.
        this.adapter.register(Colorful.class, new ColorfulItemBinder(this, Prefs.INSTANCE.getDayTheme()));
        this.ui.getDayThemeList().setAdapter(this.adapter);
        Iterable entries = ColorfulKt.getColorfulManager().getColorfuls().entrySet();
        // The manager's map values are copied into a list presized to the entry count;
        // collectionSizeOrDefault falls back to 10 only for iterables that are not collections.
        ArrayList colorfuls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
        for (Map.Entry entry : (Iterable<Map.Entry>) entries) {
            colorfuls.add((Colorful) entry.getValue());
        }

        // only day themes are listed here
        Collection dayColorfuls = new ArrayList<>();
        Iterator iterator = colorfuls.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            if (!((Colorful) element).isNight()) {
                dayColorfuls.add(element);
            }
        }

        // Clearing first keeps entries from doubling when the view is recreated while the fragment
        // and its items survive.
        this.items.clear();
        this.items.addAll(dayColorfuls);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void openDayTimePicker() {
        // Without night switching, no picker is shown at all.
        if (!ColorfulKt.getColorfulManager().canSwitchNight()) {
            ActiveActivity.Companion.navTo(this.getAct());
        } else {
            // Both times are read once, when the dialog opens.
            final GregorianCalendar nightTime = TimeExtKt.parseTime(Prefs.INSTANCE.getNightTimePref().get());
            final GregorianCalendar dayTime = TimeExtKt.parseTime(Prefs.INSTANCE.getDayTime().get());
            (new TimePickerDialog(this.getAct(), new TimePickerDialog.OnTimeSetListener() {
                @Override
                public final void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
                    // If compareTime of the stored night time against the chosen hour and minute
                    // is zero or below, the choice is dropped: the picker is moved back to the
                    // stored day time and nothing is saved. Otherwise the choice is written into
                    // dayTime and saved as its string.
                    if (TimeExtKt.compareTime(nightTime, hourOfDay, minute) <= 0) {
                        picker.setCurrentHour(dayTime.get(Calendar.HOUR_OF_DAY));
                        picker.setCurrentMinute(dayTime.get(Calendar.MINUTE));
                    } else {
                        dayTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        dayTime.set(Calendar.MINUTE, minute);
                        Prefs.INSTANCE.getDayTime().set(TimeExtKt.string(dayTime));
                    }

                    // Runs in both branches, so the label shows either the newly saved time or the
                    // unchanged stored one.
                    ThemeFragment.this.updateDayTime(TimeExtKt.string(dayTime));
                }
            }, dayTime.get(Calendar.HOUR_OF_DAY), dayTime.get(Calendar.MINUTE), true)).show();
        }

    }

    @Override
    public void openNightTimePicker() {
        if (!ColorfulKt.getColorfulManager().canSwitchNight()) {
            ActiveActivity.Companion.navTo(this.getAct());
        } else {
            final GregorianCalendar nightTime = TimeExtKt.parseTime(Prefs.INSTANCE.getNightTimePref().get());
            final GregorianCalendar dayTime = TimeExtKt.parseTime(Prefs.INSTANCE.getDayTime().get());
            (new TimePickerDialog(this.getAct(), new TimePickerDialog.OnTimeSetListener() {
                @Override
                public final void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
                    // Mirrors the day picker with the test reversed: if compareTime of the stored
                    // day time against the choice is zero or above, the choice is rejected and the
                    // stored night time is restored.
                    if (TimeExtKt.compareTime(dayTime, hourOfDay, minute) >= 0) {
                        picker.setCurrentHour(nightTime.get(Calendar.HOUR_OF_DAY));
                        picker.setCurrentMinute(nightTime.get(Calendar.MINUTE));
                    } else {
                        nightTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        nightTime.set(Calendar.MINUTE, minute);
                        Prefs.INSTANCE.getNightTimePref().set(TimeExtKt.string(nightTime));
                    }

                    ThemeFragment.this.updateNightTime(TimeExtKt.string(nightTime));
                }
            }, nightTime.get(Calendar.HOUR_OF_DAY), nightTime.get(Calendar.MINUTE), true)).show();
        }

    }

    @Override
    public void updateDayTime(String time) {
        // Only sets the label text, since saving happens in the picker callbacks.
        this.ui.getDayTime().setText(time);
    }

    @Override
    public void updateNightTime(String time) {
        this.ui.getNightTime().setText(time);
    }

}
