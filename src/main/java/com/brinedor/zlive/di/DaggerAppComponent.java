package com.brinedor.zlive.di;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.brinedor.zlive.MapBuilder;
import javax.inject.Provider;
import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import timber.log.Timber;
import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.android.NetStat;
import com.brinedor.zlive.data.AnchorRepository;
import com.brinedor.zlive.data.AuthInterceptor;
import com.brinedor.zlive.data.ChannelRepository;
import com.brinedor.zlive.data.LocalStorage;
import com.brinedor.zlive.data.SearchRepository;
import com.brinedor.zlive.data.SiteManager;
import com.brinedor.zlive.data.VideoInfoLoader;
import com.brinedor.zlive.data.ZLiveApi;
import com.brinedor.zlive.data.db.ZDbOpenHelper;
import com.brinedor.zlive.data.source.IConfig;
import com.brinedor.zlive.data.source.Platform;
import com.brinedor.zlive.data.source.SerializeModule;
import com.brinedor.zlive.data.source.SiteSource;
import com.brinedor.zlive.data.source.SourceModule;
import com.brinedor.zlive.data.source.bili.BiliSource;
import com.brinedor.zlive.data.source.cc.CCSource;
import com.brinedor.zlive.data.source.chushou.ChushouSource;
import com.brinedor.zlive.data.source.douyu.DouyuSource;
import com.brinedor.zlive.data.source.egame.EGameSource;
import com.brinedor.zlive.data.source.huomao.HuomaoSource;
import com.brinedor.zlive.data.source.huya.HuyaSource;
import com.brinedor.zlive.data.source.kuai.KuaishouSource;
import com.brinedor.zlive.data.source.longzhu.LongzhuSource;
import com.brinedor.zlive.data.source.yy.YYSource;
import com.brinedor.zlive.data.source.zhanqi.ZhanqiSource;
import com.brinedor.zlive.data.usecase.CheckVersion;
import com.brinedor.zlive.data.usecase.FetchCustomChannels;
import com.brinedor.zlive.data.usecase.FetchSites;
import com.brinedor.zlive.di.modules.AppModule;
import com.brinedor.zlive.di.modules.ComponentsBuilderModule_ContributeAccountActivity;
import com.brinedor.zlive.di.modules.ComponentsBuilderModule_ContributeActiveActivity;
import com.brinedor.zlive.di.modules.ComponentsBuilderModule_ContributeAssistService;
import com.brinedor.zlive.di.modules.ComponentsBuilderModule_ContributeAuthActivity;
import com.brinedor.zlive.di.modules.ComponentsBuilderModule_ContributeHostActivity;
import com.brinedor.zlive.di.modules.ComponentsBuilderModule_ContributePIPService;
import com.brinedor.zlive.di.modules.ComponentsBuilderModule_ContributeWebActivity;
import com.brinedor.zlive.di.modules.NetModule;
import com.brinedor.zlive.di.modules.PlatformModule;
import com.brinedor.zlive.di.modules.PlayerModule;
import com.brinedor.zlive.player.Playback;
import com.brinedor.zlive.screen.account.AccountActivity;
import com.brinedor.zlive.screen.active.ActiveActivity;
import com.brinedor.zlive.screen.assist.AssistService;
import com.brinedor.zlive.screen.auth.AuthActivity;
import com.brinedor.zlive.screen.host.HostActivity;
import com.brinedor.zlive.screen.pip.PIPService;
import com.brinedor.zlive.screen.web.WebActivity;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Collections;
import java.util.Map;

/**
 * The raw (Provider) casts in the map method are needed because a Provider of a concrete
 * subcomponent factory is not a Provider<AndroidInjector.Factory<?>> under Java's invariant
 * generics. That is what makes those casts unchecked.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  /**
   * This wraps the ZApp instance passed to the builder, and the other bindings derive from it.
   */
  private Provider<ZApp> seedInstanceProvider;

  private Provider<Context> provideContextProvider;

  /**
   * There are two HttpClient bindings here and in provideZClientProvider. They are separate
   * providers of the same type, so callers must use the one matching their qualifier.
   */
  private Provider<OkHttpClient> provideClientProvider;

  private Provider<Dns> provideDnsProvider;

  private Provider<HttpLoggingInterceptor> provideHttpLoggingProvider;

  private Provider<SharedPreferences> provideAppPreferencesProvider;

  private Provider<AuthInterceptor> provideAuthInterceptorProvider;

  private Provider<Timber.Tree> provideLogTreeProvider;

  private Provider<Platform> providePlatformProvider;

  private Provider<Playback> providePlaybackProvider;

  private Provider<IConfig> provideConfigProvider;

  private Provider<JsonParser> provideParserProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<OkHttpClient> provideZClientProvider;

  private Provider<ZLiveApi> provideZLiveApiProvider;

  private Provider<ZDbOpenHelper> zDbOpenHelperProvider;

  /**
   * Each site has two providers: one here bound as the SiteSource interface, and one further down
   * for the concrete source class. Swapping them changes which type the consumers receive.
   */
  private Provider<SiteSource> provideZhanqiProvider;

  private Provider<SiteSource> provideBiliProvider;

  private Provider<SiteSource> provideCCProvider;

  private Provider<SiteSource> provideChushouProvider;

  private Provider<SiteSource> provideDouyuProvider;

  private Provider<SiteSource> provideHuyaProvider;

  private Provider<SiteSource> provideYYProvider;

  private Provider<SiteSource> provideEGameProvider;

  private Provider<SiteSource> provideHuomaoProvider;

  private Provider<SiteSource> provideKuaiProvider;

  private Provider<SiteSource> provideLongzhuProvider;

  private Provider<CheckVersion> checkVersionProvider;

  private Provider<FetchSites> fetchSitesProvider;

  private Provider<AnchorRepository> anchorRepositoryProvider;

  private Provider<ZhanqiSource> zhanqiSourceProvider;

  private Provider<BiliSource> biliSourceProvider;

  private Provider<CCSource> cCSourceProvider;

  private Provider<ChushouSource> chushouSourceProvider;

  private Provider<DouyuSource> douyuSourceProvider;

  private Provider<EGameSource> eGameSourceProvider;

  private Provider<HuomaoSource> huomaoSourceProvider;

  private Provider<YYSource> yYSourceProvider;

  private Provider<HuyaSource> huyaSourceProvider;

  private Provider<KuaishouSource> kuaishouSourceProvider;

  private Provider<LongzhuSource> longzhuSourceProvider;

  private Provider<LocalStorage> localStorageProvider;

  private Provider<ChannelRepository> channelRepositoryProvider;

  private Provider<SearchRepository> searchRepositoryProvider;

  private Provider<SiteManager> siteManagerProvider;

  private Provider<VideoInfoLoader> videoInfoLoaderProvider;

  private Provider<FetchCustomChannels> fetchCustomChannelsProvider;

  private Provider<NetStat> netStatProvider;

  /**
   * The seven factory providers below are the values of the class-keyed injector map. A component
   * needs both a field here and a map entry to be injectable.
   */
  private Provider<ComponentsBuilderModule_ContributeHostActivity.HostActivitySubcomponent.Factory>
      hostActivitySubcomponentFactoryProvider;

  private Provider<ComponentsBuilderModule_ContributeWebActivity.WebActivitySubcomponent.Factory>
      webActivitySubcomponentFactoryProvider;

  private Provider<ComponentsBuilderModule_ContributeActiveActivity.ActiveActivitySubcomponent.Factory>
      activeActivitySubcomponentFactoryProvider;

  private Provider<ComponentsBuilderModule_ContributeAuthActivity.AuthActivitySubcomponent.Factory>
      authActivitySubcomponentFactoryProvider;

  private Provider<ComponentsBuilderModule_ContributeAccountActivity.AccountActivitySubcomponent.Factory>
      accountActivitySubcomponentFactoryProvider;

  private Provider<ComponentsBuilderModule_ContributePIPService.PIPServiceSubcomponent.Factory>
      pIPServiceSubcomponentFactoryProvider;

  private Provider<ComponentsBuilderModule_ContributeAssistService.AssistServiceSubcomponent.Factory>
      assistServiceSubcomponentFactoryProvider;

  private DaggerAppComponent(
      AppModule appModuleParam,
      NetModule netModuleParam,
      PlatformModule platformModuleParam,
      SerializeModule serializeModuleParam,
      SourceModule sourceModuleParam,
      PlayerModule playerModuleParam,
      ZApp seedInstanceParam) {

    // All provider fields are assigned in initialize. The constructor does nothing else, so no
    // field may be read before that call returns.
    initialize(
        appModuleParam,
        netModuleParam,
        platformModuleParam,
        serializeModuleParam,
        sourceModuleParam,
        playerModuleParam,
        seedInstanceParam);

  }

  /**
   * This is the only way to get an instance, because the constructor is private. The seed ZApp and
   * the modules come in through the builder.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * A new injector and a new map are built on every call. The map holds providers, so no
   * subcomponent factory is obtained until a lookup asks for one.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    // Every dispatching injector gets the same map, whatever its component type. Lookup is by the
    // exact class, so an Activity key never matches a Service, and each injector only finds its
    // own kind. The empty second map means no factories are keyed by class name. A class absent
    // from both maps cannot be injected through these injectors.
    return DispatchingAndroidInjector_Factory.O000000o(
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }

  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.O000000o(
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }

  private DispatchingAndroidInjector<BroadcastReceiver> getDispatchingAndroidInjectorOfBroadcastReceiver() {
    return DispatchingAndroidInjector_Factory.O000000o(
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }

  private DispatchingAndroidInjector<ContentProvider> getDispatchingAndroidInjectorOfContentProvider() {
    return DispatchingAndroidInjector_Factory.O000000o(
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }

  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.O000000o(
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }

  /**
   * This is the androidx Fragment variant, kept apart from the platform Fragment injector above
   * because the two classes are unrelated types.
   */
  private DispatchingAndroidInjector<androidx.fragment.app.Fragment>
      getDispatchingAndroidInjectorOfFragment2() {
    return DispatchingAndroidInjector_Factory.O000000o(
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }

  // Maps every injectable Android component to the factory of its subcomponent.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
      getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    // The expected size 7 matches the seven put calls below. Adding or removing a component means
    // changing both, or the builder's sizing no longer fits its content.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(7)
        .put(HostActivity.class, (Provider) hostActivitySubcomponentFactoryProvider)
        .put(WebActivity.class, (Provider) webActivitySubcomponentFactoryProvider)
        .put(ActiveActivity.class, (Provider) activeActivitySubcomponentFactoryProvider)
        .put(AuthActivity.class, (Provider) authActivitySubcomponentFactoryProvider)
        .put(AccountActivity.class, (Provider) accountActivitySubcomponentFactoryProvider)
        .put(PIPService.class, (Provider) pIPServiceSubcomponentFactoryProvider)
        .put(AssistService.class, (Provider) assistServiceSubcomponentFactoryProvider)
        .build();
  }
}
