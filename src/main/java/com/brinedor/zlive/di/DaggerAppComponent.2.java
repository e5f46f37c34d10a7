package com.brinedor.zlive.di;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import dagger.internal.DoubleCheck;
import com.brinedor.zlive.InstanceFactory;
import javax.inject.Provider;
import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import timber.log.Timber;
import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.android.NetStat;
import com.brinedor.zlive.android.NetStat_Factory;
import com.brinedor.zlive.data.AnchorRepository;
import com.brinedor.zlive.data.AnchorRepository_Factory;
import com.brinedor.zlive.data.AuthInterceptor;
import com.brinedor.zlive.data.ChannelRepository;
import com.brinedor.zlive.data.ChannelRepository_Factory;
import com.brinedor.zlive.data.HeaderInterceptor_Factory;
import com.brinedor.zlive.data.LocalStorage;
import com.brinedor.zlive.data.LocalStorage_Factory;
import com.brinedor.zlive.data.SearchRepository;
import com.brinedor.zlive.data.SearchRepository_Factory;
import com.brinedor.zlive.data.SiteManager;
import com.brinedor.zlive.data.SiteManager_Factory;
import com.brinedor.zlive.data.VideoInfoLoader;
import com.brinedor.zlive.data.VideoInfoLoader_Factory;
import com.brinedor.zlive.data.ZLiveApi;
import com.brinedor.zlive.data.db.ZDbOpenHelper;
import com.brinedor.zlive.data.db.ZDbOpenHelper_Factory;
import com.brinedor.zlive.data.HeaderInterceptor_Factory2;
import com.brinedor.zlive.data.source.IConfig;
import com.brinedor.zlive.data.source.Platform;
import com.brinedor.zlive.data.source.SerializeModule;
import com.brinedor.zlive.data.source.SerializeModule_ProvideGsonFactory;
import com.brinedor.zlive.data.source.SerializeModule_ProvideParserFactory;
import com.brinedor.zlive.data.source.SiteSource;
import com.brinedor.zlive.data.source.SourceModule;
import com.brinedor.zlive.data.source.SourceModule_ProvideBiliFactory;
import com.brinedor.zlive.data.source.SourceModule_ProvideCCFactory;
import com.brinedor.zlive.data.source.SourceModule_ProvideChushouFactory;
import com.brinedor.zlive.data.source.SourceModule_ProvideClientFactory;
import com.brinedor.zlive.data.source.SourceModule_ProvideDouyuFactory;
import com.brinedor.zlive.data.source.SourceModule_ProvideEGameFactory;
import com.brinedor.zlive.data.source.SourceModule_ProvideHuomaoFactory;
import com.brinedor.zlive.data.source.SourceModule_ProvideHuyaFactory;
import com.brinedor.zlive.data.source.SourceModule_ProvideKuaiFactory;
import com.brinedor.zlive.data.source.SourceModule_ProvideLongzhuFactory;
import com.brinedor.zlive.data.source.SourceModule_ProvideYYFactory;
import com.brinedor.zlive.data.source.SourceModule_ProvideZhanqiFactory;
import com.brinedor.zlive.data.source.bili.BiliSource;
import com.brinedor.zlive.data.source.bili.BiliSource_Factory;
import com.brinedor.zlive.data.source.cc.CCSource;
import com.brinedor.zlive.data.source.cc.CCSource_Factory;
import com.brinedor.zlive.data.source.chushou.ChushouSource;
import com.brinedor.zlive.data.source.chushou.ChushouSource_Factory;
import com.brinedor.zlive.data.source.douyu.DouyuSource;
import com.brinedor.zlive.data.source.douyu.DouyuSource_Factory;
import com.brinedor.zlive.data.source.egame.EGameSource;
import com.brinedor.zlive.data.source.egame.EGameSource_Factory;
import com.brinedor.zlive.data.source.huomao.HuomaoSource;
import com.brinedor.zlive.data.source.huomao.HuomaoSource_Factory;
import com.brinedor.zlive.data.source.huya.HuyaSource;
import com.brinedor.zlive.data.source.huya.HuyaSource_Factory;
import com.brinedor.zlive.data.source.kuai.KuaishouSource;
import com.brinedor.zlive.data.source.kuai.KuaishouSource_Factory;
import com.brinedor.zlive.data.source.longzhu.LongzhuSource;
import com.brinedor.zlive.data.source.longzhu.LongzhuSource_Factory;
import com.brinedor.zlive.data.source.yy.YYSource;
import com.brinedor.zlive.data.source.yy.YYSource_Factory;
import com.brinedor.zlive.data.source.zhanqi.ZhanqiSource;
import com.brinedor.zlive.data.source.zhanqi.ZhanqiSource_Factory;
import com.brinedor.zlive.data.usecase.CheckVersion;
import com.brinedor.zlive.data.usecase.CheckVersion_Factory;
import com.brinedor.zlive.data.usecase.FetchCustomChannels;
import com.brinedor.zlive.data.usecase.FetchCustomChannels_Factory;
import com.brinedor.zlive.data.usecase.FetchSites;
import com.brinedor.zlive.data.usecase.FetchSites_Factory;
import com.brinedor.zlive.di.modules.AppModule;
import com.brinedor.zlive.di.modules.AppModule_ProvideAppPreferencesFactory;
import com.brinedor.zlive.di.modules.AppModule_ProvideContextFactory;
import com.brinedor.zlive.di.modules.ComponentsBuilderModule_ContributeAccountActivity;
import com.brinedor.zlive.di.modules.ComponentsBuilderModule_ContributeActiveActivity;
import com.brinedor.zlive.di.modules.ComponentsBuilderModule_ContributeAssistService;
import com.brinedor.zlive.di.modules.ComponentsBuilderModule_ContributeAuthActivity;
import com.brinedor.zlive.di.modules.ComponentsBuilderModule_ContributeHostActivity;
import com.brinedor.zlive.di.modules.ComponentsBuilderModule_ContributePIPService;
import com.brinedor.zlive.di.modules.ComponentsBuilderModule_ContributeWebActivity;
import com.brinedor.zlive.di.modules.NetModule;
import com.brinedor.zlive.di.modules.NetModule_ProvideAuthInterceptorFactory;
import com.brinedor.zlive.di.modules.NetModule_ProvideDnsFactory;
import com.brinedor.zlive.di.modules.NetModule_ProvideHttpLoggingFactory;
import com.brinedor.zlive.di.modules.NetModule_ProvideZClientFactory;
import com.brinedor.zlive.di.modules.NetModule_ProvideZLiveApiFactory;
import com.brinedor.zlive.di.modules.PlatformModule;
import com.brinedor.zlive.di.modules.PlatformModule_ProvideConfigFactory;
import com.brinedor.zlive.di.modules.PlatformModule_ProvideLogTreeFactory;
import com.brinedor.zlive.di.modules.PlatformModule_ProvidePlatformFactory;
import com.brinedor.zlive.di.modules.PlayerModule;
import com.brinedor.zlive.di.modules.PlayerModule_ProvidePlaybackFactory;
import com.brinedor.zlive.player.Playback;

/**
 * Holds one Provider per binding for the whole application graph. Every field stays null until
 * initialize assigns it, so nothing may read a provider before then.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAppComponent implements AppComponent {
  private Provider<ComponentsBuilderModule_ContributeAccountActivity.AccountActivitySubcomponent.Factory> accountActivitySubcomponentFactoryProvider;

  private Provider<ComponentsBuilderModule_ContributeActiveActivity.ActiveActivitySubcomponent.Factory> activeActivitySubcomponentFactoryProvider;

  private Provider<AnchorRepository> anchorRepositoryProvider;

  private Provider<ComponentsBuilderModule_ContributeAssistService.AssistServiceSubcomponent.Factory> assistServiceSubcomponentFactoryProvider;

  private Provider<ComponentsBuilderModule_ContributeAuthActivity.AuthActivitySubcomponent.Factory> authActivitySubcomponentFactoryProvider;

  private Provider<BiliSource> biliSourceProvider;

  private Provider<CCSource> cCSourceProvider;

  private Provider<ChannelRepository> channelRepositoryProvider;

  private Provider<CheckVersion> checkVersionProvider;

  private Provider<ChushouSource> chushouSourceProvider;

  private Provider<DouyuSource> douyuSourceProvider;

  private Provider<EGameSource> eGameSourceProvider;

  private Provider<FetchCustomChannels> fetchCustomChannelsProvider;

  private Provider<FetchSites> fetchSitesProvider;

  private Provider<ComponentsBuilderModule_ContributeHostActivity.HostActivitySubcomponent.Factory> hostActivitySubcomponentFactoryProvider;

  private Provider<HuomaoSource> huomaoSourceProvider;

  private Provider<HuyaSource> huyaSourceProvider;

  private Provider<KuaishouSource> kuaishouSourceProvider;

  private Provider<LocalStorage> localStorageProvider;

  private Provider<LongzhuSource> longzhuSourceProvider;

  private Provider<NetStat> netStatProvider;

  private Provider<ComponentsBuilderModule_ContributePIPService.PIPServiceSubcomponent.Factory> pIPServiceSubcomponentFactoryProvider;

  private Provider<SharedPreferences> provideAppPreferencesProvider;

  private Provider<AuthInterceptor> provideAuthInterceptorProvider;

  private Provider<SiteSource> provideBiliProvider;

  private Provider<SiteSource> provideCCProvider;

  private Provider<SiteSource> provideChushouProvider;

  // Client for the site sources. It is built only from logging and Dns, without the auth or header
  // interceptors that provideZClientProvider gets.
  private Provider<OkHttpClient> provideClientProvider;

  private Provider<IConfig> provideConfigProvider;

  private Provider<Context> provideContextProvider;

  private Provider<Dns> provideDnsProvider;

  private Provider<SiteSource> provideDouyuProvider;

  private Provider<SiteSource> provideEGameProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<HttpLoggingInterceptor> provideHttpLoggingProvider;

  private Provider<SiteSource> provideHuomaoProvider;

  private Provider<SiteSource> provideHuyaProvider;

  private Provider<SiteSource> provideKuaiProvider;

  private Provider<Timber.Tree> provideLogTreeProvider;

  private Provider<SiteSource> provideLongzhuProvider;

  private Provider<JsonParser> provideParserProvider;

  private Provider<Platform> providePlatformProvider;

  private Provider<Playback> providePlaybackProvider;

  private Provider<SiteSource> provideYYProvider;

  // Client behind ZLiveApi. This is a different binding from provideClientProvider, so changes to
  // one client never reach the other.
  private Provider<OkHttpClient> provideZClientProvider;

  private Provider<ZLiveApi> provideZLiveApiProvider;

  private Provider<SiteSource> provideZhanqiProvider;

  private Provider<SearchRepository> searchRepositoryProvider;

  // Wraps the ZApp instance passed to initialize; the application Context is derived from it.
  private Provider<ZApp> seedInstanceProvider;

  private Provider<SiteManager> siteManagerProvider;

  private Provider<VideoInfoLoader> videoInfoLoaderProvider;

  private Provider<ComponentsBuilderModule_ContributeWebActivity.WebActivitySubcomponent.Factory> webActivitySubcomponentFactoryProvider;

  private Provider<YYSource> yYSourceProvider;

  private Provider<ZDbOpenHelper> zDbOpenHelperProvider;

  private Provider<ZhanqiSource> zhanqiSourceProvider;

  // Assigns every provider field. Order matters: each factory is given the current value of the
  // fields it depends on, so a dependency assigned later would be passed in as null.
  private void initialize(AppModule appModule, NetModule netModule, PlatformModule platformModule,
      SerializeModule serializeModule, SourceModule sourceModule, PlayerModule playerModule, ZApp app) {
    // Subcomponent factory providers hand out a new factory on every get()
    this.hostActivitySubcomponentFactoryProvider = new Provider<ComponentsBuilderModule_ContributeHostActivity.HostActivitySubcomponent.Factory>() {
      @Override
      public ComponentsBuilderModule_ContributeHostActivity.HostActivitySubcomponent.Factory get() {
        // The constructor argument is null for each of these factories; all seven follow the same
        // pattern and read no other field, so they can sit first.
        return new HostActivitySubcomponentFactory(null);
      }
    };
    this.webActivitySubcomponentFactoryProvider = new Provider<ComponentsBuilderModule_ContributeWebActivity.WebActivitySubcomponent.Factory>() {
      @Override
      public ComponentsBuilderModule_ContributeWebActivity.WebActivitySubcomponent.Factory get() {
        return new WebActivitySubcomponentFactory(null);
      }
    };
    this.activeActivitySubcomponentFactoryProvider = new Provider<ComponentsBuilderModule_ContributeActiveActivity.ActiveActivitySubcomponent.Factory>() {
      @Override
      public ComponentsBuilderModule_ContributeActiveActivity.ActiveActivitySubcomponent.Factory get() {
        return new ActiveActivitySubcomponentFactory(null);
      }
    };
    this.authActivitySubcomponentFactoryProvider = new Provider<ComponentsBuilderModule_ContributeAuthActivity.AuthActivitySubcomponent.Factory>() {
      @Override
      public ComponentsBuilderModule_ContributeAuthActivity.AuthActivitySubcomponent.Factory get() {
        return new AuthActivitySubcomponentFactory(null);
      }
    };
    this.accountActivitySubcomponentFactoryProvider = new Provider<ComponentsBuilderModule_ContributeAccountActivity.AccountActivitySubcomponent.Factory>() {
      @Override
      public ComponentsBuilderModule_ContributeAccountActivity.AccountActivitySubcomponent.Factory get() {
        return new AccountActivitySubcomponentFactory(null);
      }
    };
    this.pIPServiceSubcomponentFactoryProvider = new Provider<ComponentsBuilderModule_ContributePIPService.PIPServiceSubcomponent.Factory>() {
      @Override
      public ComponentsBuilderModule_ContributePIPService.PIPServiceSubcomponent.Factory get() {
        return new PIPServiceSubcomponentFactory(null);
      }
    };
    this.assistServiceSubcomponentFactoryProvider = new Provider<ComponentsBuilderModule_ContributeAssistService.AssistServiceSubcomponent.Factory>() {
      @Override
      public ComponentsBuilderModule_ContributeAssistService.AssistServiceSubcomponent.Factory get() {
        return new AssistServiceSubcomponentFactory(null);
      }
    };
    // Must come before provideContextProvider, which reads this field when it is constructed.
    this.seedInstanceProvider = InstanceFactory.create(app);
    // Unlike most bindings here, the context factory is not wrapped in ScopedProvider, so every
    // get() runs through the factory itself.
    this.provideContextProvider = new AppModule_ProvideContextFactory(appModule, this.seedInstanceProvider);
    this.provideAppPreferencesProvider = DoubleCheck.provider(new AppModule_ProvideAppPreferencesFactory(appModule,
        this.provideContextProvider));
    // Dns and logging are assigned before both HTTP clients and Playback, which all receive these
    // same two provider instances.
    this.provideDnsProvider = DoubleCheck.provider(new NetModule_ProvideDnsFactory(netModule));
    this.provideHttpLoggingProvider = DoubleCheck.provider(new NetModule_ProvideHttpLoggingFactory(netModule));
    this.provideAuthInterceptorProvider = DoubleCheck.provider(new NetModule_ProvideAuthInterceptorFactory(netModule));
    // The two header interceptor factories are passed through unwrapped, not through
    // ScopedProvider like the other dependencies.
    this.provideZClientProvider = DoubleCheck.provider(NetModule_ProvideZClientFactory.create(netModule,
        this.provideDnsProvider, this.provideHttpLoggingProvider, this.provideAuthInterceptorProvider,
        HeaderInterceptor_Factory.create(), HeaderInterceptor_Factory2.create()));
    // Playback shares Dns and the logging interceptor with the HTTP clients instead of taking an
    // HttpClient.
    this.providePlaybackProvider = DoubleCheck.provider(new PlayerModule_ProvidePlaybackFactory(playerModule,
        this.provideContextProvider, this.provideDnsProvider, this.provideHttpLoggingProvider));
    // Gson has to be assigned before ZLiveApi, LocalStorage, SiteManager and EGameSource, which
    // all take it.
    this.provideGsonProvider = DoubleCheck.provider(new SerializeModule_ProvideGsonFactory(serializeModule));
    this.provideZLiveApiProvider = DoubleCheck.provider(new NetModule_ProvideZLiveApiFactory(netModule,
        this.provideZClientProvider, this.provideGsonProvider));
    // LocalStorage must precede SiteManager and FetchCustomChannels, which are constructed with
    // this field.
    this.localStorageProvider = DoubleCheck.provider(new LocalStorage_Factory(this.provideContextProvider,
        this.provideGsonProvider));
    // SiteManager depends on the API, Gson and LocalStorage, so it can only follow all three;
    // VideoInfoLoader in turn reads this field.
    this.siteManagerProvider = DoubleCheck.provider(new SiteManager_Factory(this.provideZLiveApiProvider,
        this.provideGsonProvider, this.localStorageProvider));
    // Client, parser and platform below must all exist before the first site source is built.
    this.provideClientProvider = DoubleCheck.provider(new SourceModule_ProvideClientFactory(sourceModule,
        this.provideHttpLoggingProvider, this.provideDnsProvider));
    this.provideParserProvider = DoubleCheck.provider(new SerializeModule_ProvideParserFactory(serializeModule));
    // Config precedes Platform because PlatformModule_ProvidePlatformFactory is constructed with
    // it.
    this.provideConfigProvider = DoubleCheck.provider(new PlatformModule_ProvideConfigFactory(platformModule));
    this.providePlatformProvider = DoubleCheck.provider(new PlatformModule_ProvidePlatformFactory(platformModule,
        this.provideConfigProvider));
    // Each site is wired in two steps: the concrete source, then a SiteSource binding built from
    // it. Swapping the pair would hand the SiteSource factory a null provider.
    this.huyaSourceProvider = DoubleCheck.provider(new HuyaSource_Factory(this.provideClientProvider,
        this.provideParserProvider, this.providePlatformProvider));
    this.provideHuyaProvider = DoubleCheck.provider(new SourceModule_ProvideHuyaFactory(sourceModule, this.huyaSourceProvider));
    this.douyuSourceProvider = DoubleCheck.provider(new DouyuSource_Factory(this.provideClientProvider,
        this.provideParserProvider, this.providePlatformProvider));
    this.provideDouyuProvider = DoubleCheck.provider(new SourceModule_ProvideDouyuFactory(sourceModule, this.douyuSourceProvider));
    // EGameSource takes Gson where the other sources take Platform.
    this.eGameSourceProvider = DoubleCheck.provider(new EGameSource_Factory(this.provideClientProvider,
        this.provideParserProvider, this.provideGsonProvider));
    this.provideEGameProvider = DoubleCheck.provider(new SourceModule_ProvideEGameFactory(sourceModule, this.eGameSourceProvider));
    this.longzhuSourceProvider = DoubleCheck.provider(new LongzhuSource_Factory(this.provideClientProvider,
        this.provideParserProvider, this.providePlatformProvider));
    this.provideLongzhuProvider = DoubleCheck.provider(new SourceModule_ProvideLongzhuFactory(sourceModule, this.longzhuSourceProvider));
    // BiliSource takes platform before parser, the reverse of its neighbours. Arguments are
    // positional, so copying a neighbouring line would mismatch them.
    this.biliSourceProvider = DoubleCheck.provider(new BiliSource_Factory(this.provideClientProvider,
        this.providePlatformProvider, this.provideParserProvider));
    this.provideBiliProvider = DoubleCheck.provider(new SourceModule_ProvideBiliFactory(sourceModule, this.biliSourceProvider));
    this.huomaoSourceProvider = DoubleCheck.provider(new HuomaoSource_Factory(this.provideClientProvider,
        this.provideParserProvider, this.providePlatformProvider));
    this.provideHuomaoProvider = DoubleCheck.provider(new SourceModule_ProvideHuomaoFactory(sourceModule, this.huomaoSourceProvider));
    this.zhanqiSourceProvider = DoubleCheck.provider(new ZhanqiSource_Factory(this.provideClientProvider,
        this.provideParserProvider, this.providePlatformProvider));
    this.provideZhanqiProvider = DoubleCheck.provider(new SourceModule_ProvideZhanqiFactory(sourceModule, this.zhanqiSourceProvider));
    this.chushouSourceProvider = DoubleCheck.provider(new ChushouSource_Factory(this.provideClientProvider,
        this.provideParserProvider, this.providePlatformProvider));
    this.provideChushouProvider = DoubleCheck.provider(new SourceModule_ProvideChushouFactory(sourceModule, this.chushouSourceProvider));
    this.cCSourceProvider = DoubleCheck.provider(new CCSource_Factory(this.provideClientProvider,
        this.provideParserProvider, this.providePlatformProvider));
    this.provideCCProvider = DoubleCheck.provider(new SourceModule_ProvideCCFactory(sourceModule, this.cCSourceProvider));
    // YYSource and KuaishouSource take only the client and parser, with no Platform.
    this.yYSourceProvider = DoubleCheck.provider(new YYSource_Factory(this.provideClientProvider, this.provideParserProvider));
    this.provideYYProvider = DoubleCheck.provider(new SourceModule_ProvideYYFactory(sourceModule, this.yYSourceProvider));
    this.kuaishouSourceProvider = DoubleCheck.provider(new KuaishouSource_Factory(this.provideClientProvider,
        this.provideParserProvider));
    this.provideKuaiProvider = DoubleCheck.provider(new SourceModule_ProvideKuaiFactory(sourceModule, this.kuaishouSourceProvider));
    // NetStat is only consumed by VideoInfoLoader below, so it must stay ahead of that line.
    this.netStatProvider = DoubleCheck.provider(new NetStat_Factory(this.provideContextProvider));
    // One ZDbOpenHelper provider feeds the anchor, channel and search repositories, so all three
    // must be assigned after it.
    this.zDbOpenHelperProvider = DoubleCheck.provider(new ZDbOpenHelper_Factory(this.provideContextProvider));
    this.anchorRepositoryProvider = DoubleCheck.provider(new AnchorRepository_Factory(this.zDbOpenHelperProvider));
    this.channelRepositoryProvider = DoubleCheck.provider(new ChannelRepository_Factory(this.zDbOpenHelperProvider));
    this.provideLogTreeProvider = DoubleCheck.provider(new PlatformModule_ProvideLogTreeFactory(platformModule));
    this.checkVersionProvider = DoubleCheck.provider(new CheckVersion_Factory(this.provideZLiveApiProvider));
    // Needs both the channel repository and LocalStorage already assigned, which is why it comes
    // after the database block.
    this.fetchCustomChannelsProvider = DoubleCheck.provider(new FetchCustomChannels_Factory(this.provideZLiveApiProvider,
        this.channelRepositoryProvider, this.localStorageProvider));
    this.videoInfoLoaderProvider = DoubleCheck.provider(new VideoInfoLoader_Factory(this.siteManagerProvider, this.netStatProvider));
    this.fetchSitesProvider = DoubleCheck.provider(new FetchSites_Factory(this.provideZLiveApiProvider));
    this.searchRepositoryProvider = DoubleCheck.provider(new SearchRepository_Factory(this.zDbOpenHelperProvider));
  }
}
