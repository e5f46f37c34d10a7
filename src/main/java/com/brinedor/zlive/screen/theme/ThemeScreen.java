/*
 * Contract between ThemePresenter and ThemeFragment for the day and night time pickers, their
 * labels and the day theme choice, with an empty default for onRefreshing.
 */
package com.brinedor.zlive.screen.theme;

import com.brinedor.zlive.colorful.Colorful;
import com.brinedor.zlive.screen.Screen;

public interface ThemeScreen extends Screen {

    void openDayTimePicker();

    void updateDayTime(String time);

    void onSelectDayTheme(Colorful colorful);

    void openNightTimePicker();

    void updateNightTime(String time);

    final class DefaultImpls {

        public static void onRefreshing(ThemeScreen screen, boolean refreshing) {
        }
    }
}
