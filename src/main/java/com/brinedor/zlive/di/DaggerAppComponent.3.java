package com.brinedor.zlive.di;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import dagger.internal.DoubleCheck;
import com.brinedor.zlive.AndroidInjection;
import com.brinedor.zlive.InstanceFactory;
import com.brinedor.zlive.MapBuilder;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import timber.log.Timber;
import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.android.NetStat;
import com.brinedor.zlive.data.AnchorRepository;
import com.brinedor.zlive.data.ChannelRepository;
import com.brinedor.zlive.data.LocalStorage;
import com.brinedor.zlive.data.SiteManager;
import com.brinedor.zlive.data.ZLiveApi;
import com.brinedor.zlive.data.source.SerializeModule;
import com.brinedor.zlive.data.source.SiteSource;
import com.brinedor.zlive.data.source.SourceModule;
import com.brinedor.zlive.di.modules.AppModule;
import com.brinedor.zlive.di.modules.ComponentsBuilderModule_ContributeAccountActivity;
import com.brinedor.zlive.di.modules.ComponentsBuilderModule_ContributeActiveActivity;
import com.brinedor.zlive.di.modules.ComponentsBuilderModule_ContributeAssistService;
import com.brinedor.zlive.di.modules.ComponentsBuilderModule_ContributeAuthActivity;
import com.brinedor.zlive.di.modules.ComponentsBuilderModule_ContributePIPService;
import com.brinedor.zlive.di.modules.ComponentsBuilderModule_ContributeWebActivity;
import com.brinedor.zlive.di.modules.NetModule;
import com.brinedor.zlive.di.modules.PlatformModule;
import com.brinedor.zlive.di.modules.PlayerModule;
import com.brinedor.zlive.player.Playback;
import com.brinedor.zlive.screen.account.AccountActivity;
import com.brinedor.zlive.screen.account.AccountActivityModule;
import com.brinedor.zlive.screen.account.AccountActivityModule_ProvideScreenFactory;
import com.brinedor.zlive.screen.account.AccountPresenter;
import com.brinedor.zlive.screen.account.AccountPresenter_Factory;
import com.brinedor.zlive.screen.account.AccountScreen;
import com.brinedor.zlive.screen.active.ActiveActivity;
import com.brinedor.zlive.screen.active.ActiveActivityModule;
import com.brinedor.zlive.screen.active.ActiveActivityModule_ProvideScreenFactory;
import com.brinedor.zlive.screen.active.ActivePresenter;
import com.brinedor.zlive.screen.active.ActivePresenter_Factory;
import com.brinedor.zlive.screen.active.ActiveScreen;
import com.brinedor.zlive.screen.assist.AssistBinder;
import com.brinedor.zlive.screen.assist.AssistBinder_Factory;
import com.brinedor.zlive.screen.assist.AssistService;
import com.brinedor.zlive.screen.auth.AuthActivity;
import com.brinedor.zlive.screen.auth.AuthActivityModule;
import com.brinedor.zlive.screen.auth.AuthActivityModule_ProvideScreenFactory;
import com.brinedor.zlive.screen.auth.AuthPresenter;
import com.brinedor.zlive.screen.auth.AuthPresenter_Factory;
import com.brinedor.zlive.screen.auth.AuthScreen;
import com.brinedor.zlive.screen.pip.PIPBinder;
import com.brinedor.zlive.screen.pip.PIPBinder_Factory;
import com.brinedor.zlive.screen.pip.PIPScreen;
import com.brinedor.zlive.screen.pip.PIPService;
import com.brinedor.zlive.screen.pip.PIPServiceModule;
import com.brinedor.zlive.screen.pip.PIPServiceModule_ProvideScreenFactory;
import com.brinedor.zlive.screen.web.WebActivity;
import com.brinedor.zlive.screen.web.WebActivityModule;
import com.brinedor.zlive.screen.web.WebActivityModule_ProvideScreenFactory;
import com.brinedor.zlive.screen.web.WebPresenter;
import com.brinedor.zlive.screen.web.WebPresenter_Factory;
import com.brinedor.zlive.screen.web.WebScreen;
import dagger.android.DaggerApplication_MembersInjector;
import java.util.Map;

public final class DaggerAppComponent implements AppComponent {
  private Provider<SharedPreferences> provideAppPreferencesProvider;

  private Provider<Playback> providePlaybackProvider;

  private Provider<NetStat> netStatProvider;

  private Provider<LocalStorage> localStorageProvider;

  private Provider<Timber.Tree> provideLogTreeProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<JsonParser> provideParserProvider;

  private Provider<OkHttpClient> provideZClientProvider;

  private Provider<ZLiveApi> provideZLiveApiProvider;

  private Provider<ChannelRepository> channelRepositoryProvider;

  private Provider<AnchorRepository> anchorRepositoryProvider;

  private Provider<SiteSource> provideHuyaProvider;

  private Provider<SiteSource> provideDouyuProvider;

  private Provider<SiteSource> provideEGameProvider;

  private Provider<SiteSource> provideLongzhuProvider;

  private Provider<SiteSource> provideBiliProvider;

  private Provider<SiteSource> provideHuomaoProvider;

  private Provider<SiteSource> provideZhanqiProvider;

  private Provider<SiteSource> provideChushouProvider;

  private Provider<SiteSource> provideCCProvider;

  private Provider<SiteSource> provideYYProvider;

  private Provider<SiteSource> provideKuaiProvider;

  private Provider<SiteManager> siteManagerProvider;

  /**
   * Every field below is assigned in initialize rather than here. Provider fields must be set in
   * dependency order there, because each factory captures the providers passed to it.
   */
  private DaggerAppComponent(
      AppModule appModuleParam,
      NetModule netModuleParam,
      PlatformModule platformModuleParam,
      SerializeModule serializeModuleParam,
      SourceModule sourceModuleParam,
      PlayerModule playerModuleParam,
      ZApp appParam) {
    initialize(
        appModuleParam,
        netModuleParam,
        platformModuleParam,
        serializeModuleParam,
        sourceModuleParam,
        playerModuleParam,
        appParam);
  }

  @Override
  public void inject(ZApp app) {
    injectZApp(app);
  }

  /**
   * Returns the same instance it was given. The caller in inject ignores the result.
   */
  private ZApp injectZApp(ZApp instance) {
    DaggerApplication_MembersInjector.injectActivityInjector(
        instance, getDispatchingAndroidInjectorOfActivity());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(
        instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
    DaggerApplication_MembersInjector.injectFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFragment());
    DaggerApplication_MembersInjector.injectServiceInjector(
        instance, getDispatchingAndroidInjectorOfService());
    DaggerApplication_MembersInjector.injectContentProviderInjector(
        instance, getDispatchingAndroidInjectorOfContentProvider());
    // This runs after all five dispatching injectors have been set. Marking the application as
    // injected only makes sense once every one of them is in place.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // A second fragment injector, named Fragment2, is injected separately from the framework
    // fragment injector set above. Activities here also receive both.
    AndroidInjection.inject(instance, getDispatchingAndroidInjectorOfFragment2());
    // This exposes the whole graph to the application object, so code holding the app can reach
    // any accessor on this component.
    instance.component = this;
    // The preferences are read once, at injection time, and stored on the app. Later calls to
    // preference() go through the provider again.
    instance.pref = provideAppPreferencesProvider.get();
    return instance;
  }

  private final class AuthActivitySubcomponentFactory
      implements ComponentsBuilderModule_ContributeAuthActivity.AuthActivitySubcomponent.Factory {
    private AuthActivitySubcomponentFactory() {}

    @Override
    public ComponentsBuilderModule_ContributeAuthActivity.AuthActivitySubcomponent create(AuthActivity activity) {
      // The null check happens before any module or subcomponent is built, so a null activity
      // never reaches InstanceFactory.create.
      if (activity == null) {
        throw new NullPointerException();
      }
      return new AuthActivitySubcomponentImpl(new AuthActivityModule(), activity);
    }
  }

  private final class AccountActivitySubcomponentFactory
      implements ComponentsBuilderModule_ContributeAccountActivity.AccountActivitySubcomponent.Factory {
    private AccountActivitySubcomponentFactory() {}

    @Override
    public ComponentsBuilderModule_ContributeAccountActivity.AccountActivitySubcomponent create(AccountActivity activity) {
      if (activity == null) {
        throw new NullPointerException();
      }
      return new AccountActivitySubcomponentImpl(new AccountActivityModule(), activity);
    }
  }

  private final class WebActivitySubcomponentFactory
      implements ComponentsBuilderModule_ContributeWebActivity.WebActivitySubcomponent.Factory {
    private WebActivitySubcomponentFactory() {}

    @Override
    public ComponentsBuilderModule_ContributeWebActivity.WebActivitySubcomponent create(WebActivity activity) {
      if (activity == null) {
        throw new NullPointerException();
      }
      return new WebActivitySubcomponentImpl(new WebActivityModule(), activity);
    }
  }

  private final class ActiveActivitySubcomponentFactory
      implements ComponentsBuilderModule_ContributeActiveActivity.ActiveActivitySubcomponent.Factory {
    private ActiveActivitySubcomponentFactory() {}

    @Override
    public ComponentsBuilderModule_ContributeActiveActivity.ActiveActivitySubcomponent create(ActiveActivity activity) {
      if (activity == null) {
        throw new NullPointerException();
      }
      return new ActiveActivitySubcomponentImpl(new ActiveActivityModule(), activity);
    }
  }

  private final class PIPServiceSubcomponentFactory
      implements ComponentsBuilderModule_ContributePIPService.PIPServiceSubcomponent.Factory {
    private PIPServiceSubcomponentFactory() {}

    @Override
    public ComponentsBuilderModule_ContributePIPService.PIPServiceSubcomponent create(PIPService service) {
      if (service == null) {
        throw new NullPointerException();
      }
      return new PIPServiceSubcomponentImpl(new PIPServiceModule(), service);
    }
  }

  private final class AssistServiceSubcomponentFactory
      implements ComponentsBuilderModule_ContributeAssistService.AssistServiceSubcomponent.Factory {
    private AssistServiceSubcomponentFactory() {}

    @Override
    public ComponentsBuilderModule_ContributeAssistService.AssistServiceSubcomponent create(AssistService service) {
      if (service == null) {
        throw new NullPointerException();
      }
      // The assist service has no module, so only the service is passed on.
      return new AssistServiceSubcomponentImpl(service);
    }
  }

  /**
   * This subcomponent is created fresh for each AuthActivity passed to the factory. The screen and
   * presenter providers belong to that instance alone, and nothing is shared between two
   * activities.
   */
  private final class AuthActivitySubcomponentImpl
      implements ComponentsBuilderModule_ContributeAuthActivity.AuthActivitySubcomponent {
    private Provider<AuthActivity> arg0Provider;

    private Provider<AuthScreen> provideScreenProvider;

    private Provider<AuthPresenter> authPresenterProvider;

    private AuthActivitySubcomponentImpl(AuthActivityModule module, AuthActivity activity) {
      initialize(module, activity);
    }

    private void initialize(AuthActivityModule module, AuthActivity activity) {
      // Wraps the activity that was passed to the factory, so module factories can receive it
      // through the Provider interface.
      this.arg0Provider = InstanceFactory.create(activity);

      this.provideScreenProvider =
          DoubleCheck.create(new AuthActivityModule_ProvideScreenFactory(module, arg0Provider));

      // This must follow the screen provider assignment, since AuthPresenter_Factory captures
      // provideScreenProvider as it is at this moment.
      this.authPresenterProvider =
          DoubleCheck.create(new AuthPresenter_Factory(provideScreenProvider));
    }

    @Override
    public void inject(AuthActivity activity) {
      injectAuthActivity(activity);
    }

    /**
     * Both fragment injectors are set before the screen and presenter, the same order used by
     * every activity subcomponent here.
     */
    private AuthActivity injectAuthActivity(AuthActivity instance) {
      instance.supportFragmentInjector = getDispatchingAndroidInjectorOfFragment2();
      instance.frameworkFragmentInjector = getDispatchingAndroidInjectorOfFragment();
      instance.screen = provideScreenProvider.get();
      instance.presenter = authPresenterProvider.get();
      return instance;
    }
  }

  private final class AccountActivitySubcomponentImpl
      implements ComponentsBuilderModule_ContributeAccountActivity.AccountActivitySubcomponent {
    private Provider<AccountActivity> arg0Provider;

    private Provider<AccountScreen> provideScreenProvider;

    private Provider<AccountPresenter> accountPresenterProvider;

    private final AccountActivity arg0;

    private final AccountActivityModule accountActivityModule;

    private AccountActivitySubcomponentImpl(AccountActivityModule accountActivityModule, AccountActivity arg0) {
      this.arg0 = arg0;
      this.accountActivityModule = accountActivityModule;
      initialize(accountActivityModule, arg0);
    }

    /**
     * This calls the module directly on every invocation and keeps nothing between calls.
     */
    private AccountScreen getAccountScreen() {
      return AccountActivityModule_ProvideScreenFactory.provideScreen(accountActivityModule, arg0);
    }

    private void initialize(AccountActivityModule module, AccountActivity activity) {
      this.arg0Provider = InstanceFactory.create(activity);

      // Unlike the other activity screens, this provider is not wrapped in ScopedProvider. Every
      // get() goes back to the module's provideScreen. The presenter therefore gets its screen
      // through its own call.
      this.provideScreenProvider =
          new AccountActivityModule_ProvideScreenFactory(module, arg0Provider);

      this.accountPresenterProvider =
          DoubleCheck.create(new AccountPresenter_Factory(provideScreenProvider));
    }

    @Override
    public void inject(AccountActivity activity) {
      injectAccountActivity(activity);
    }

    private AccountActivity injectAccountActivity(AccountActivity instance) {
      instance.supportFragmentInjector = getDispatchingAndroidInjectorOfFragment2();
      instance.frameworkFragmentInjector = getDispatchingAndroidInjectorOfFragment();
      // The activity's screen comes from a separate provideScreen call, not from
      // provideScreenProvider. Whether it is the same object the presenter holds depends entirely
      // on what provideScreen returns.
      instance.screen = getAccountScreen();
      instance.presenter = accountPresenterProvider.get();
      return instance;
    }
  }

  private final class WebActivitySubcomponentImpl
      implements ComponentsBuilderModule_ContributeWebActivity.WebActivitySubcomponent {
    private Provider<WebActivity> arg0Provider;

    private Provider<WebScreen> provideScreenProvider;

    private Provider<WebPresenter> webPresenterProvider;

    private WebActivitySubcomponentImpl(WebActivityModule module, WebActivity activity) {
      initialize(module, activity);
    }

    private void initialize(WebActivityModule module, WebActivity activity) {
      this.arg0Provider = InstanceFactory.create(activity);

      this.provideScreenProvider =
          DoubleCheck.create(new WebActivityModule_ProvideScreenFactory(module, arg0Provider));

      this.webPresenterProvider =
          DoubleCheck.create(new WebPresenter_Factory(provideScreenProvider));
    }

    @Override
    public void inject(WebActivity activity) {
      injectWebActivity(activity);
    }

    private WebActivity injectWebActivity(WebActivity instance) {
      instance.supportFragmentInjector = getDispatchingAndroidInjectorOfFragment2();
      instance.frameworkFragmentInjector = getDispatchingAndroidInjectorOfFragment();
      instance.screen = provideScreenProvider.get();
      instance.presenter = webPresenterProvider.get();
      return instance;
    }
  }

  private final class ActiveActivitySubcomponentImpl
      implements ComponentsBuilderModule_ContributeActiveActivity.ActiveActivitySubcomponent {
    private Provider<ActiveActivity> arg0Provider;

    private Provider<ActiveScreen> provideScreenProvider;

    private Provider<ActivePresenter> activePresenterProvider;

    private ActiveActivitySubcomponentImpl(ActiveActivityModule module, ActiveActivity activity) {
      initialize(module, activity);
    }

    private void initialize(ActiveActivityModule module, ActiveActivity activity) {
      this.arg0Provider = InstanceFactory.create(activity);

      this.provideScreenProvider =
          DoubleCheck.create(new ActiveActivityModule_ProvideScreenFactory(module, arg0Provider));

      // The presenter also depends on the outer provideZLiveApiProvider, which this inner class
      // reads from the enclosing component.
      this.activePresenterProvider =
          DoubleCheck.create(
              new ActivePresenter_Factory(provideScreenProvider, provideZLiveApiProvider));
    }

    @Override
    public void inject(ActiveActivity activity) {
      injectActiveActivity(activity);
    }

    private ActiveActivity injectActiveActivity(ActiveActivity instance) {
      instance.supportFragmentInjector = getDispatchingAndroidInjectorOfFragment2();
      instance.frameworkFragmentInjector = getDispatchingAndroidInjectorOfFragment();
      instance.screen = provideScreenProvider.get();
      instance.presenter = activePresenterProvider.get();
      return instance;
    }
  }

  private final class PIPServiceSubcomponentImpl
      implements ComponentsBuilderModule_ContributePIPService.PIPServiceSubcomponent {
    /**
     * The fields are declared in a different order from the one they are assigned in initialize.
     * The assignment order is the one that matters.
     */
    private Provider<PIPScreen> provideScreenProvider;

    /**
     * The service is wrapped like an activity so that PIPBinder_Factory can take it as a provider
     * argument.
     */
    private Provider<PIPService> arg0Provider;

    private Provider<PIPBinder> pIPBinderProvider;

    private PIPServiceSubcomponentImpl(PIPServiceModule module, PIPService service) {
      initialize(module, service);
    }

    private void initialize(PIPServiceModule module, PIPService service) {
      this.arg0Provider = InstanceFactory.create(service);

      // This reads the outer providePlaybackProvider and netStatProvider fields. The outer
      // component has finished initializing before any subcomponent can be created, so those
      // fields are already set here.
      this.pIPBinderProvider =
          DoubleCheck.create(
              new PIPBinder_Factory(
                  arg0Provider, providePlaybackProvider, netStatProvider));

      // The binder provider must be assigned before this line, because the screen factory receives
      // the current value of pIPBinderProvider when it is built. If the two assignments were
      // swapped, the factory would hold null and fail on its first get().
      this.provideScreenProvider =
          DoubleCheck.create(
              new PIPServiceModule_ProvideScreenFactory(module, pIPBinderProvider));
    }

    @Override
    public void inject(PIPService service) {
      injectPIPService(service);
    }

    private PIPService injectPIPService(PIPService instance) {
      // The binder is injected before the screen. Both are taken from the providers built in
      // initialize, so the screen wraps the binder from the same subcomponent.
      instance.binder = pIPBinderProvider.get();
      instance.screen = provideScreenProvider.get();
      return instance;
    }
  }

  private final class AssistServiceSubcomponentImpl
      implements ComponentsBuilderModule_ContributeAssistService.AssistServiceSubcomponent {
    private Provider<AssistService> arg0Provider;

    private Provider<AssistBinder> assistBinderProvider;

    private AssistServiceSubcomponentImpl(AssistService service) {
      initialize(service);
    }

    private void initialize(AssistService service) {
      this.arg0Provider = InstanceFactory.create(service);

      // The binder is the only object this subcomponent builds. It is given the service itself and
      // the outer siteManagerProvider, which is why there is no module and no screen here.
      this.assistBinderProvider =
          DoubleCheck.create(new AssistBinder_Factory(arg0Provider, siteManagerProvider));
    }

    @Override
    public void inject(AssistService service) {
      injectAssistService(service);
    }

    private AssistService injectAssistService(AssistService instance) {
      instance.binder = assistBinderProvider.get();
      return instance;
    }
  }

  @Override
  public SharedPreferences preference() {
    // Each accessor delegates to its provider's get() on every call. It never caches a value in
    // this class.
    return provideAppPreferencesProvider.get();
  }

  @Override
  public Playback playback() {
    return providePlaybackProvider.get();
  }

  @Override
  public NetStat netStat() {
    return netStatProvider.get();
  }

  @Override
  public LocalStorage storage() {
    return localStorageProvider.get();
  }

  @Override
  public Timber.Tree logTree() {
    return provideLogTreeProvider.get();
  }

  @Override
  public Gson gson() {
    return provideGsonProvider.get();
  }

  @Override
  public JsonParser parser() {
    return provideParserProvider.get();
  }

  @Override
  public OkHttpClient okhttp() {
    return provideZClientProvider.get();
  }

  @Override
  public ZLiveApi api() {
    return provideZLiveApiProvider.get();
  }

  @Override
  public ChannelRepository channelDB() {
    return channelRepositoryProvider.get();
  }

  @Override
  public AnchorRepository anchorDB() {
    return anchorRepositoryProvider.get();
  }

  @Override
  public Map<String, SiteSource> sources() {
    // The capacity of 11 matches the number of puts below. Adding or removing a site source means
    // changing this count, the put list and the provider fields together.
    return MapBuilder.<String, SiteSource>newMapBuilder(11)
        .put("huya", provideHuyaProvider.get())
        .put("douyu", provideDouyuProvider.get())
        .put("egame", provideEGameProvider.get())
        .put("longzhu", provideLongzhuProvider.get())
        .put("bili", provideBiliProvider.get())
        .put("huomao", provideHuomaoProvider.get())
        .put("zhanqi", provideZhanqiProvider.get())
        .put("chushou", provideChushouProvider.get())
        .put("cc", provideCCProvider.get())
        .put("yy", provideYYProvider.get())
        .put("kuai", provideKuaiProvider.get())
        .build();
  }

  @Override
  public SiteManager sites() {
    return siteManagerProvider.get();
  }
}
