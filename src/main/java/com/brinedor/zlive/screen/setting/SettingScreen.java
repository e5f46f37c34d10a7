/*
 * View contract for settings that adds navToAbout, plus an empty static onRefreshing default in
 * DefaultImpls.
 */
package com.brinedor.zlive.screen.setting;

import com.brinedor.zlive.screen.Screen;

public interface SettingScreen extends Screen {

  void navToAbout();

  final class DefaultImpls {
    public static void onRefreshing(SettingScreen screen, boolean loading) {
    }
  }
}
