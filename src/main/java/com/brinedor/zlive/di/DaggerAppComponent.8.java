package com.brinedor.zlive.di;

import com.brinedor.zlive.InstanceFactory;
import com.brinedor.zlive.MapBuilder;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import com.brinedor.zlive.data.SearchRepository;
import com.brinedor.zlive.data.SiteManager;
import com.brinedor.zlive.data.VideoInfoLoader;
import com.brinedor.zlive.data.ZLiveApi;
import com.brinedor.zlive.data.model.Channel;
import com.brinedor.zlive.data.model.Site;
import com.brinedor.zlive.data.usecase.FetchRooms;
import com.brinedor.zlive.data.usecase.SearchRoom;
import com.brinedor.zlive.di.modules.ComponentsBuilderModule_ContributeAccountActivity;
import com.brinedor.zlive.di.modules.ComponentsBuilderModule_ContributeActiveActivity;
import com.brinedor.zlive.di.modules.ComponentsBuilderModule_ContributeAssistService;
import com.brinedor.zlive.di.modules.ComponentsBuilderModule_ContributeAuthActivity;
import com.brinedor.zlive.di.modules.ComponentsBuilderModule_ContributeHostActivity;
import com.brinedor.zlive.di.modules.ComponentsBuilderModule_ContributePIPService;
import com.brinedor.zlive.di.modules.ComponentsBuilderModule_ContributeWebActivity;
import com.brinedor.zlive.screen.account.AccountActivity;
import com.brinedor.zlive.screen.active.ActiveActivity;
import com.brinedor.zlive.screen.assist.AssistService;
import com.brinedor.zlive.screen.auth.AuthActivity;
import com.brinedor.zlive.screen.blocked.channel.BlockedChannelFragment;
import com.brinedor.zlive.screen.blocked.room.BlockedRoomFragment;
import com.brinedor.zlive.screen.blocked.site.BlockedSiteFragment;
import com.brinedor.zlive.screen.cast.CastDialogFragment;
import com.brinedor.zlive.screen.customchannel.CustomChannelFragment;
import com.brinedor.zlive.screen.explore.ExploreFragment;
import com.brinedor.zlive.screen.explore.channels.ChannelsFragment;
import com.brinedor.zlive.screen.explore.sites.SitesFragment;
import com.brinedor.zlive.screen.follow.FollowFragment;
import com.brinedor.zlive.screen.follow.single.SingleFollowFragment;
import com.brinedor.zlive.screen.history.HistoryFragment;
import com.brinedor.zlive.screen.home.HomeFragment;
import com.brinedor.zlive.screen.home.custom.CustomFragment;
import com.brinedor.zlive.screen.host.HostActivity;
import com.brinedor.zlive.screen.host.HostFragmentsProvider_ContributeBlockedChannelFragment;
import com.brinedor.zlive.screen.host.HostFragmentsProvider_ContributeBlockedRoomFragment;
import com.brinedor.zlive.screen.host.HostFragmentsProvider_ContributeBlockedSiteFragment;
import com.brinedor.zlive.screen.host.HostFragmentsProvider_ContributeCastFragment;
import com.brinedor.zlive.screen.host.HostFragmentsProvider_ContributeChannelFragment;
import com.brinedor.zlive.screen.host.HostFragmentsProvider_ContributeChannelsFragment;
import com.brinedor.zlive.screen.host.HostFragmentsProvider_ContributeCustomFragment;
import com.brinedor.zlive.screen.host.HostFragmentsProvider_ContributeExploreFragment;
import com.brinedor.zlive.screen.host.HostFragmentsProvider_ContributeFollowFragment;
import com.brinedor.zlive.screen.host.HostFragmentsProvider_ContributeHistoryFragment;
import com.brinedor.zlive.screen.host.HostFragmentsProvider_ContributePreferFragment;
import com.brinedor.zlive.screen.host.HostFragmentsProvider_ContributeRoomFragment;
import com.brinedor.zlive.screen.host.HostFragmentsProvider_ContributeSearchFragment;
import com.brinedor.zlive.screen.host.HostFragmentsProvider_ContributeSettingFragment;
import com.brinedor.zlive.screen.host.HostFragmentsProvider_ContributeSiteChannelFragment;
import com.brinedor.zlive.screen.host.HostFragmentsProvider_ContributeTimelineFragment;
import com.brinedor.zlive.screen.host.HostScreen;
import com.brinedor.zlive.screen.pip.PIPService;
import com.brinedor.zlive.screen.prefer.PreferDialogFragment;
import com.brinedor.zlive.screen.room.RoomFragment;
import com.brinedor.zlive.screen.rooms.RoomsFragment;
import com.brinedor.zlive.screen.rooms.RoomsFragmentModule;
import com.brinedor.zlive.screen.rooms.RoomsFragmentModule_ProvideChannelFactory;
import com.brinedor.zlive.screen.rooms.RoomsFragmentModule_ProvidePageUsecaseFactory;
import com.brinedor.zlive.screen.rooms.RoomsFragmentModule_ProvideScreenFactory;
import com.brinedor.zlive.screen.rooms.RoomsFragmentModule_ProvideSiteFactory;
import com.brinedor.zlive.screen.rooms.RoomsPresenter;
import com.brinedor.zlive.screen.rooms.RoomsPresenter_Factory;
import com.brinedor.zlive.screen.rooms.RoomsScreen;
import com.brinedor.zlive.screen.search.HotsPagerAdapter;
import com.brinedor.zlive.screen.search.SearchChildFragmentProvider_HotFragmentInjector;
import com.brinedor.zlive.screen.search.SearchFragment;
import com.brinedor.zlive.screen.search.SearchFragmentModule;
import com.brinedor.zlive.screen.search.SearchFragmentModule_ProvideHotsAdapterFactory;
import com.brinedor.zlive.screen.search.SearchFragmentModule_ProvideScreenFactory;
import com.brinedor.zlive.screen.search.SearchFragmentModule_ProvideSearchFactory;
import com.brinedor.zlive.screen.search.SearchPresenter;
import com.brinedor.zlive.screen.search.SearchPresenter_Factory;
import com.brinedor.zlive.screen.search.SearchScreen;
import com.brinedor.zlive.screen.search.hot.HotFragment;
import com.brinedor.zlive.screen.setting.SettingFragment;
import com.brinedor.zlive.screen.theme.ThemeFragment;
import com.brinedor.zlive.screen.web.WebActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Collections;
import java.util.Map;

/**
 * Root injection graph. Its providers are shared by every nested subcomponent, so they must all be
 * assigned before any subcomponent below is built.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<SiteManager> siteManagerProvider;

  private Provider<ZLiveApi> provideZLiveApiProvider;

  private Provider<VideoInfoLoader> videoInfoLoaderProvider;

  private Provider<SearchRepository> searchRepositoryProvider;

  private Provider<ComponentsBuilderModule_ContributeHostActivity.HostActivitySubcomponent.Factory> hostActivitySubcomponentFactoryProvider;

  private Provider<ComponentsBuilderModule_ContributeWebActivity.WebActivitySubcomponent.Factory> webActivitySubcomponentFactoryProvider;

  private Provider<ComponentsBuilderModule_ContributeActiveActivity.ActiveActivitySubcomponent.Factory> activeActivitySubcomponentFactoryProvider;

  private Provider<ComponentsBuilderModule_ContributeAuthActivity.AuthActivitySubcomponent.Factory> authActivitySubcomponentFactoryProvider;

  private Provider<ComponentsBuilderModule_ContributeAccountActivity.AccountActivitySubcomponent.Factory> accountActivitySubcomponentFactoryProvider;

  private Provider<ComponentsBuilderModule_ContributePIPService.PIPServiceSubcomponent.Factory> pIPServiceSubcomponentFactoryProvider;

  private Provider<ComponentsBuilderModule_ContributeAssistService.AssistServiceSubcomponent.Factory> assistServiceSubcomponentFactoryProvider;

  /**
   * Graph for one HostActivity. Fragment subcomponents nested here can read this activity's screen
   * and fragment injector.
   */
  private final class HostActivitySubcomponentImpl
      implements ComponentsBuilderModule_ContributeHostActivity.HostActivitySubcomponent {
    private Provider<HostFragmentsProvider_ContributeTimelineFragment.HomeFragmentSubcomponent.Factory> homeFragmentSubcomponentFactoryProvider;

    private Provider<HostFragmentsProvider_ContributeChannelFragment.CustomChannelFragmentSubcomponent.Factory> customChannelFragmentSubcomponentFactoryProvider;

    private Provider<HostFragmentsProvider_ContributeRoomFragment.RoomFragmentSubcomponent.Factory> roomFragmentSubcomponentFactoryProvider;

    private Provider<HostFragmentsProvider_ContributeCastFragment.CastDialogFragmentSubcomponent.Factory> castDialogFragmentSubcomponentFactoryProvider;

    private Provider<HostFragmentsProvider_ContributeExploreFragment.ExploreFragmentSubcomponent.Factory> exploreFragmentSubcomponentFactoryProvider;

    private Provider<HostFragmentsProvider_ContributeChannelsFragment.ChannelsFragmentSubcomponent.Factory> channelsFragmentSubcomponentFactoryProvider;

    private Provider<HostFragmentsProvider_ContributeSearchFragment.SearchFragmentSubcomponent.Factory> searchFragmentSubcomponentFactoryProvider;

    private Provider<HostFragmentsProvider_ContributeSiteChannelFragment.RoomsFragmentSubcomponent.Factory> roomsFragmentSubcomponentFactoryProvider;

    private Provider<HostFragmentsProvider_ContributeFollowFragment.FollowFragmentSubcomponent.Factory> followFragmentSubcomponentFactoryProvider;

    private Provider<HostFragmentsProvider_ContributeCustomFragment.CustomFragmentSubcomponent.Factory> customFragmentSubcomponentFactoryProvider;

    private Provider<HostFragmentsProvider_ContributeHistoryFragment.HistoryFragmentSubcomponent.Factory> historyFragmentSubcomponentFactoryProvider;

    private Provider<HostFragmentsProvider_ContributeSettingFragment.SettingFragmentSubcomponent.Factory> settingFragmentSubcomponentFactoryProvider;

    private Provider<HostFragmentsProvider_ContributeBlockedRoomFragment.BlockedRoomFragmentSubcomponent.Factory> blockedRoomFragmentSubcomponentFactoryProvider;

    private Provider<HostFragmentsProvider_ContributeBlockedChannelFragment.BlockedChannelFragmentSubcomponent.Factory> blockedChannelFragmentSubcomponentFactoryProvider;

    private Provider<HostFragmentsProvider_ContributeBlockedSiteFragment.BlockedSiteFragmentSubcomponent.Factory> blockedSiteFragmentSubcomponentFactoryProvider;

    private Provider<HostFragmentsProvider_ContributePreferFragment.PreferDialogFragmentSubcomponent.Factory> preferDialogFragmentSubcomponentFactoryProvider;

    private Provider<HostActivity> arg0Provider;

    private Provider<HostScreen> provideScreenProvider;

    /**
     * Builds a fresh RoomsFragment graph for each fragment instance.
     */
    private final class RoomsFragmentSubcomponentFactory
        implements HostFragmentsProvider_ContributeSiteChannelFragment.RoomsFragmentSubcomponent.Factory {
      private RoomsFragmentSubcomponentFactory() {}

      @Override
      public HostFragmentsProvider_ContributeSiteChannelFragment.RoomsFragmentSubcomponent create(
          RoomsFragment fragment) {
        // A null fragment is rejected here rather than surfacing later as a failure inside a
        // module provider.
        if (fragment == null) {
          throw new NullPointerException();
        }
        // Each fragment gets its own module and graph. Scoped values therefore never leak between
        // two RoomsFragment instances.
        return new RoomsFragmentSubcomponentImpl(new RoomsFragmentModule(), fragment);
      }
    }

    /**
     * Per-fragment graph. Every scoped provider here yields one instance for the life of this
     * subcomponent.
     */
    private final class RoomsFragmentSubcomponentImpl
        implements HostFragmentsProvider_ContributeSiteChannelFragment.RoomsFragmentSubcomponent {
      private Provider<RoomsFragment> arg0Provider;

      private Provider<RoomsScreen> provideScreenProvider;

      private Provider<Site> provideSiteProvider;

      private Provider<Channel> provideChannelProvider;

      private Provider<FetchRooms> providePageUsecaseProvider;

      private Provider<RoomsPresenter> roomsPresenterProvider;

      private RoomsFragmentSubcomponentImpl(RoomsFragmentModule roomsFragmentModuleParam,
          RoomsFragment fragmentParam) {

        initialize(roomsFragmentModuleParam, fragmentParam);
      }

      /**
       * Assignment order matters. Each provider is passed by reference to the ones built after it,
       * so moving a dependent above its inputs would hand it a null field.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final RoomsFragmentModule roomsFragmentModuleParam,
          final RoomsFragment fragmentParam) {
        // Wraps the fragment so module factories can take it as a provider like any other
        // dependency.
        this.arg0Provider = InstanceFactory.create(fragmentParam);
        this.provideScreenProvider =
            DoubleCheck.scope(new RoomsFragmentModule_ProvideScreenFactory(
                roomsFragmentModuleParam, arg0Provider));
        // Scoping makes the site and channel below single values. The fragment, the page use case
        // and the presenter all see the same objects.
        this.provideSiteProvider =
            DoubleCheck.scope(
                new RoomsFragmentModule_ProvideSiteFactory(
                    roomsFragmentModuleParam, arg0Provider));
        this.provideChannelProvider =
            DoubleCheck.scope(new RoomsFragmentModule_ProvideChannelFactory(
                roomsFragmentModuleParam, arg0Provider));
        // Mixes app-level and fragment-level inputs. The outer API provider must already be set
        // when this runs.
        this.providePageUsecaseProvider =
            DoubleCheck.scope(new RoomsFragmentModule_ProvidePageUsecaseFactory(
                roomsFragmentModuleParam,
                DaggerAppComponent.this.provideZLiveApiProvider,
                provideSiteProvider,
                provideChannelProvider));
        // Built last because it needs the screen, page use case, site and channel providers
        // assigned above.
        this.roomsPresenterProvider =
            DoubleCheck.scope(RoomsPresenter_Factory.create(
                provideScreenProvider,
                providePageUsecaseProvider,
                DaggerAppComponent.this.videoInfoLoaderProvider,
                provideSiteProvider,
                provideChannelProvider));
      }

      @Override
      public void inject(RoomsFragment fragment) {
        injectRoomsFragment(fragment);
      }

      /**
       * Field injection only; the fragment is not constructed here.
       */
      private RoomsFragment injectRoomsFragment(RoomsFragment instance) {
        // Uses the host activity's fragment injector, not one local to this graph. Child fragments
        // of RoomsFragment resolve against the activity's map.
        instance.childFragmentInjector =
            HostActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment();
        // Two different screens. hostScreen comes from the activity scope and screen from this
        // fragment's scope, despite the same field name.
        instance.hostScreen = HostActivitySubcomponentImpl.this.provideScreenProvider.get();
        instance.screen = provideScreenProvider.get();
        // Resolving the presenter reuses the cached screen, site and channel. Channel and site
        // below are the same instances it received.
        instance.presenter = roomsPresenterProvider.get();
        instance.channel = provideChannelProvider.get();
        instance.site = provideSiteProvider.get();
        return instance;
      }
    }

    /**
     * Per-SearchFragment graph. Unlike RoomsFragment it carries its own child injector so
     * HotFragment children can be injected.
     */
    private final class SearchFragmentSubcomponentImpl
        implements HostFragmentsProvider_ContributeSearchFragment.SearchFragmentSubcomponent {
      private Provider<SearchChildFragmentProvider_HotFragmentInjector.HotFragmentSubcomponent.Factory> hotFragmentSubcomponentFactoryProvider;

      private Provider<SearchFragment> arg0Provider;

      private Provider<SearchScreen> provideScreenProvider;

      private Provider<SearchRoom> provideSearchProvider;

      private Provider<SearchPresenter> searchPresenterProvider;

      private Provider<HotsPagerAdapter> provideHotsAdapterProvider;

      private SearchFragmentSubcomponentImpl(SearchFragmentModule searchFragmentModuleParam,
          SearchFragment fragmentParam) {

        initialize(searchFragmentModuleParam, fragmentParam);
      }

      /**
       * Builds a new dispatching injector on each call from the class-keyed map. The string-keyed
       * map passed is always empty.
       */
      private DispatchingAndroidInjector<androidx.fragment.app.Fragment>
          getDispatchingAndroidInjectorOfFragment() {
        return DispatchingAndroidInjector_Factory.newInstance(
            getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
      }

      private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
          getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
        // Capacity 27 matches the entries: 7 activities and services, 19 host fragments and
        // HotFragment (7 + 19 + 1). Adding an entry without raising it only costs a resize.
        return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(27)
            .put(HostActivity.class, (Provider) hostActivitySubcomponentFactoryProvider)
            .put(WebActivity.class, (Provider) webActivitySubcomponentFactoryProvider)
            .put(ActiveActivity.class, (Provider) activeActivitySubcomponentFactoryProvider)
            .put(AuthActivity.class, (Provider) authActivitySubcomponentFactoryProvider)
            .put(AccountActivity.class, (Provider) accountActivitySubcomponentFactoryProvider)
            .put(PIPService.class, (Provider) pIPServiceSubcomponentFactoryProvider)
            .put(AssistService.class, (Provider) assistServiceSubcomponentFactoryProvider)
            .put(HomeFragment.class,
                (Provider) HostActivitySubcomponentImpl.this.homeFragmentSubcomponentFactoryProvider)
            .put(CustomChannelFragment.class,
                (Provider) HostActivitySubcomponentImpl.this.customChannelFragmentSubcomponentFactoryProvider)
            .put(RoomFragment.class,
                (Provider) HostActivitySubcomponentImpl.this.roomFragmentSubcomponentFactoryProvider)
            .put(CastDialogFragment.class,
                (Provider) HostActivitySubcomponentImpl.this.castDialogFragmentSubcomponentFactoryProvider)
            .put(ExploreFragment.class,
                (Provider) HostActivitySubcomponentImpl.this.exploreFragmentSubcomponentFactoryProvider)
            .put(ChannelsFragment.class,
                (Provider) HostActivitySubcomponentImpl.this.channelsFragmentSubcomponentFactoryProvider)
            .put(SitesFragment.class,
                (Provider) HostActivitySubcomponentImpl.this.sitesFragmentSubcomponentFactoryProvider)
            .put(SearchFragment.class,
                (Provider) HostActivitySubcomponentImpl.this.searchFragmentSubcomponentFactoryProvider)
            .put(RoomsFragment.class,
                (Provider) HostActivitySubcomponentImpl.this.roomsFragmentSubcomponentFactoryProvider)
            .put(FollowFragment.class,
                (Provider) HostActivitySubcomponentImpl.this.followFragmentSubcomponentFactoryProvider)
            .put(SingleFollowFragment.class,
                (Provider) HostActivitySubcomponentImpl.this.singleFollowFragmentSubcomponentFactoryProvider)
            .put(CustomFragment.class,
                (Provider) HostActivitySubcomponentImpl.this.customFragmentSubcomponentFactoryProvider)
            .put(HistoryFragment.class,
                (Provider) HostActivitySubcomponentImpl.this.historyFragmentSubcomponentFactoryProvider)
            .put(SettingFragment.class,
                (Provider) HostActivitySubcomponentImpl.this.settingFragmentSubcomponentFactoryProvider)
            .put(BlockedRoomFragment.class,
                (Provider) HostActivitySubcomponentImpl.this.blockedRoomFragmentSubcomponentFactoryProvider)
            .put(BlockedChannelFragment.class,
                (Provider) HostActivitySubcomponentImpl.this.blockedChannelFragmentSubcomponentFactoryProvider)
            .put(BlockedSiteFragment.class,
                (Provider) HostActivitySubcomponentImpl.this.blockedSiteFragmentSubcomponentFactoryProvider)
            .put(ThemeFragment.class,
                (Provider) HostActivitySubcomponentImpl.this.themeFragmentSubcomponentFactoryProvider)
            .put(PreferDialogFragment.class,
                (Provider) HostActivitySubcomponentImpl.this.preferDialogFragmentSubcomponentFactoryProvider)
            .put(HotFragment.class, (Provider) hotFragmentSubcomponentFactoryProvider)
            .build();
      }

      @SuppressWarnings("unchecked")
      private void initialize(final SearchFragmentModule searchFragmentModuleParam,
          final SearchFragment fragmentParam) {
        // Not scoped: every lookup creates a new factory, and each injected HotFragment gets a
        // fresh subcomponent.
        this.hotFragmentSubcomponentFactoryProvider =
            new Provider<SearchChildFragmentProvider_HotFragmentInjector.HotFragmentSubcomponent.Factory>() {

              @Override
              public SearchChildFragmentProvider_HotFragmentInjector.HotFragmentSubcomponent.Factory get() {
                return new HotFragmentSubcomponentFactory();
              }
            };

        this.arg0Provider = InstanceFactory.create(fragmentParam);
        this.provideScreenProvider =
            DoubleCheck.scope(new SearchFragmentModule_ProvideScreenFactory(
                searchFragmentModuleParam, arg0Provider));
        // The search use case depends only on the app-level API, not on the fragment.
        this.provideSearchProvider =
            DoubleCheck.scope(
                new SearchFragmentModule_ProvideSearchFactory(
                    searchFragmentModuleParam, DaggerAppComponent.this.provideZLiveApiProvider));
        // Screen and search use case are fragment-scoped. The API, repository and video loader
        // come from the root graph and are shared across screens.
        this.searchPresenterProvider =
            DoubleCheck.scope(SearchPresenter_Factory.create(
                provideScreenProvider,
                provideSearchProvider,
                DaggerAppComponent.this.provideZLiveApiProvider,
                DaggerAppComponent.this.searchRepositoryProvider,
                DaggerAppComponent.this.videoInfoLoaderProvider));
        // Depends on the fragment itself, so it is built per fragment and cached for this graph.
        this.provideHotsAdapterProvider =
            DoubleCheck.scope(new SearchFragmentModule_ProvideHotsAdapterFactory(
                searchFragmentModuleParam, arg0Provider));
      }

      @Override
      public void inject(SearchFragment fragment) {
        injectSearchFragment(fragment);
      }

      private SearchFragment injectSearchFragment(SearchFragment instance) {
        // Unlike RoomsFragment, this uses the local injector that includes HotFragment.
        instance.childFragmentInjector = getDispatchingAndroidInjectorOfFragment();
        // Activity-scoped screen, shared with every other fragment under the same HostActivity.
        instance.hostScreen = HostActivitySubcomponentImpl.this.provideScreenProvider.get();
        instance.screen = provideScreenProvider.get();
        instance.presenter = searchPresenterProvider.get();
        instance.hotsAdapter = provideHotsAdapterProvider.get();
        // Taken from the root graph, not from anything scoped to this fragment.
        instance.siteManager = DaggerAppComponent.this.siteManagerProvider.get();
        return instance;
      }
    }
  }
}
