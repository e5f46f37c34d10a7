/*
 * Defines the application-level injector for ZApp. Through AndroidInjector it gains a method that
 * injects the app instance. Each no-argument method exposes one dependency for any code holding
 * the component: the HTTP client, API, preferences, storage, log tree, playback, network state,
 * JSON tools, site sources and repositories.
 */
package com.brinedor.zlive.di;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import okhttp3.OkHttpClient;
import timber.log.Timber;
import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.android.NetStat;
import com.brinedor.zlive.data.AnchorRepository;
import com.brinedor.zlive.data.ChannelRepository;
import com.brinedor.zlive.data.LocalStorage;
import com.brinedor.zlive.data.SiteManager;
import com.brinedor.zlive.data.ZLiveApi;
import com.brinedor.zlive.data.source.SiteSource;
import com.brinedor.zlive.player.Playback;

import dagger.android.AndroidInjector;

import java.util.Map;

public interface AppComponent extends AndroidInjector<ZApp> {

  /**
   * Inherits AndroidInjector.Builder, whose seedInstance takes the ZApp that the built component
   * then injects.
   */
  abstract class Builder extends AndroidInjector.Builder<ZApp> {}

  OkHttpClient okhttp();

  ZLiveApi api();

  SharedPreferences preference();

  LocalStorage storage();

  Timber.Tree logTree();

  Playback playback();

  NetStat netStat();

  Gson gson();

  JsonParser parser();

  Map<String, SiteSource> sources();

  SiteManager sites();

  ChannelRepository channelDB();

  AnchorRepository anchorDB();
}
