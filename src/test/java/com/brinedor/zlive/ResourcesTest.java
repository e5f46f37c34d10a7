package com.brinedor.zlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

/**
 * The manifest, res/ and assets/ as the build's aapt step packs them. Until a screen of the
 * program compiles, the views here are built the way HostAnko builds the host's, in the app's
 * theme.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

  /** The host's frame: drawer, container, toolbar as action bar, navigation and bottom bar. */
  public static class HostFrameActivity extends AppCompatActivity {
    @Override protected void onCreate(Bundle savedInstanceState) {
      setTheme(R.style.AppTheme);
      super.onCreate(savedInstanceState);
      DrawerLayout drawer = new DrawerLayout(this);
      drawer.setId(R.id.drawer);
      FrameLayout content = new FrameLayout(this);
      Toolbar toolbar = new Toolbar(this);
      toolbar.setId(R.id.toolbar);
      content.addView(toolbar);
      FrameLayout container = new FrameLayout(this);
      container.setId(R.id.container);
      content.addView(container);
      BottomNavigationView bottomNav = new BottomNavigationView(this);
      bottomNav.setId(R.id.bottom_bar);
      bottomNav.inflateMenu(R.menu.bottom_bar);
      content.addView(bottomNav);
      drawer.addView(content);
      NavigationView nav = new NavigationView(this);
      nav.setId(R.id.drawer_nav);
      nav.inflateMenu(R.menu.home_nav);
      drawer.addView(nav, new DrawerLayout.LayoutParams(-2, -1, android.view.Gravity.START));
      setContentView(drawer);
      setSupportActionBar(toolbar);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
      getMenuInflater().inflate(R.menu.home, menu);
      return true;
    }
  }

  private static Context app() {
    return RuntimeEnvironment.getApplication();
  }

  @Test
  public void buildsTheHostFrameInTheAppThemeAndFindsItsViews() {
    HostFrameActivity act = Robolectric.buildActivity(HostFrameActivity.class).setup().get();
    assertNotNull(act.findViewById(R.id.drawer));
    assertNotNull(act.findViewById(R.id.container));
    assertNotNull(act.getSupportActionBar());
    NavigationView nav = act.findViewById(R.id.drawer_nav);
    for (int id : new int[] {R.id.tab_home, R.id.tab_channels, R.id.tab_sites, R.id.tab_follow,
        R.id.tab_history, R.id.nav_donate, R.id.nav_settings, R.id.nav_about}) {
      assertNotNull(nav.getMenu().findItem(id));
    }
    assertEquals("首页", nav.getMenu().findItem(R.id.tab_home).getTitle().toString());
    BottomNavigationView bottom = act.findViewById(R.id.bottom_bar);
    assertEquals(5, bottom.getMenu().size());

    TypedValue primary = new TypedValue();
    assertTrue(act.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true));
    assertEquals(ContextCompat.getColor(act, R.color.colorPrimary), primary.data);
    TypedValue ol = new TypedValue();
    assertTrue(act.getTheme().resolveAttribute(R.attr.ol, ol, true));
  }

  @Test
  public void eachMenuHoldsTheItemsTheCodeHandles() {
    HostFrameActivity act = Robolectric.buildActivity(HostFrameActivity.class).setup().get();
    int[][] menus = {
        {R.menu.room_more, R.id.action_share, R.id.action_feedback, R.id.action_auto_sleep,
            R.id.action_background, R.id.action_block_channel, R.id.action_block_room,
            R.id.action_external_player, R.id.action_video_resize_mode,
            R.id.action_video_resize_fit, R.id.action_video_resize_zoom,
            R.id.action_video_resize_crop},
        {R.menu.auth, R.id.action_switch_login, R.id.action_switch_register},
        {R.menu.active, R.id.action_login},
        {R.menu.web, R.id.action_browser},
        {R.menu.settings, R.id.nav_about},
        {R.menu.rooms, R.id.action_add_favorite_channel, R.id.action_open_site_channels,
            R.id.action_block_channel_overlay},
        {R.menu.account, R.id.action_refresh},
        {R.menu.custom_channel, R.id.action_search},
        {R.menu.home, R.id.action_search},
        {R.menu.home_nav, R.id.tab_home, R.id.nav_about},
        {R.menu.bottom_bar, R.id.tab_home, R.id.tab_history},
    };
    for (int[] m : menus) {
      MenuBuilder menu = new MenuBuilder(act);
      act.getMenuInflater().inflate(m[0], menu);
      for (int i = 1; i < m.length; i++) {
        assertNotNull(act.getResources().getResourceEntryName(m[i]), menu.findItem(m[i]));
      }
    }
    MenuBuilder custom = new MenuBuilder(act);
    act.getMenuInflater().inflate(R.menu.custom_channel, custom);
    assertTrue(custom.findItem(R.id.action_search).getActionView()
        instanceof androidx.appcompat.widget.SearchView);
  }

  @Test
  public void formatStringsTakeTheArgumentsTheCodePasses() {
    Resources res = app().getResources();
    assertEquals("05:09", res.getString(R.string.msg_pay_timer, 5L, 9L));
    assertTrue(res.getString(R.string.share_room, "nick", "title", "url", "ZLive", "share")
        .contains("title"));
    assertEquals("ZLive 版本", res.getString(R.string.app_version, res.getString(R.string.app_name)));
    assertEquals(3, res.getStringArray(R.array.night_theme_switch_conditions).length);
    assertEquals(3, res.getStringArray(R.array.search_live_statuses).length);
    assertEquals(2, res.getStringArray(R.array.tab_prefer_titles).length);
    assertEquals(2, res.getStringArray(R.array.follow_tab_titles).length);
  }

  @Test
  public void theAppsDrawablesLoad() {
    Context ctx = new ContextThemeWrapper(app(), R.style.AppTheme);
    String[] files = new File("src/main/res/drawable").list();
    assertNotNull(files);
    for (String f : files) {
      String name = f.substring(0, f.lastIndexOf('.'));
      int id = ctx.getResources().getIdentifier(name, "drawable", ctx.getPackageName());
      Drawable d = AppCompatResources.getDrawable(ctx, id);
      assertNotNull(name, d);
    }
    assertNotNull(ContextCompat.getDrawable(ctx, R.mipmap.ic_launcher));
    assertNotNull(AppCompatResources.getColorStateList(ctx, R.color.btn_selector_info));
    assertNotNull(ChipDrawable.createFromResource(
        new ContextThemeWrapper(ctx, R.style.Theme_MaterialComponents), R.xml.chip));
  }

  @Test
  public void settingsHoldTheKeysTheCodeFinds() throws Exception {
    Set<String> keys = new HashSet<>();
    XmlResourceParser parser = app().getResources().getXml(R.xml.settings);
    for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
      if (e == XmlPullParser.START_TAG) {
        String key = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "key");
        if (key != null) keys.add(key);
      }
    }
    for (String k : new String[] {"launch_tab", "background_play", "enable_pip", "playback",
        "prefer_source", "blocked_anchors", "blocked_channels", "blocked_sites",
        "default_video_rate", "default_mobile_video_rate", "others", "two_column", "enable_push",
        "enable_dont_disturb", "push_anchors", "block_ad", "clear_cache", "app_version",
        "pip_group", "video_group", "record_watch", "show_bottom_bar", "http_dns", "enable_fcm",
        "nav_color_follow_theme", "fix_status_bar"}) {
      assertTrue(k, keys.contains(k));
    }
  }

  @Test
  public void configAssetHoldsEveryKeyThatConfigReads() throws Exception {
    JsonObject json;
    try (InputStreamReader in = new InputStreamReader(app().getAssets().open("config.json"),
        StandardCharsets.UTF_8)) {
      json = new JsonParser().parse(in).getAsJsonObject();
    }
    assertEquals("http://127.0.0.1:8765/", json.get("url_api_endpoint").getAsString());
    for (String k : new String[] {"can_active", "can_register", "use_compat_id",
        "ad_show_interval", "ad_min_launch", "ad_show_splash", "ad_show_feed", "ad_show_hot",
        "ad_show_room_dialog", "ad_feed_max", "ad_timeout", "alert_active_disabled",
        "alipay_direct", "force_permission", "hide_player", "load_recommend", "night_theme_free",
        "show_ad_pref", "show_developer", "show_nav_donate", "danmu_max_count", "video_max_retry",
        "danmu_max_retry", "video_info_expired", "auto_refresh_interval", "developer_email",
        "telegram", "url_default_update", "url_share", "url_user_recovery", "mobile_agent",
        "nav_links", "require_permissions"}) {
      assertTrue(k, json.has(k));
    }
    assertNotNull(app().getAssets().open("donate.html"));
    assertNotNull(app().getAssets().open("resource/right.txt"));
  }
}
