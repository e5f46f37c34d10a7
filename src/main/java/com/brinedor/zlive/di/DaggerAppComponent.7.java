package com.brinedor.zlive.di;

import dagger.internal.DoubleCheck;
import com.brinedor.zlive.InstanceFactory;
import com.brinedor.zlive.MapBuilder;
import javax.inject.Provider;
import com.brinedor.zlive.data.model.Channel;
import com.brinedor.zlive.data.model.Site;
import com.brinedor.zlive.data.usecase.FetchRooms;
import com.brinedor.zlive.data.usecase.QueryFollowRooms;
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
import com.brinedor.zlive.screen.follow.FollowFragmentModule;
import com.brinedor.zlive.screen.follow.FollowFragmentModule_ProvideFragmentManagerFactory;
import com.brinedor.zlive.screen.follow.FollowFragmentModule_ProvideScreenFactory;
import com.brinedor.zlive.screen.follow.FollowPagerAdapter_Factory;
import com.brinedor.zlive.screen.follow.FollowPresenter_Factory;
import com.brinedor.zlive.screen.follow.FollowTabFragmentProvider_FollowTabFragmentInjector;
import com.brinedor.zlive.screen.follow.single.SingleFollowFragment;
import com.brinedor.zlive.screen.follow.tab.FollowTabFragment;
import com.brinedor.zlive.screen.follow.tab.FollowTabFragmentModule;
import com.brinedor.zlive.screen.follow.tab.FollowTabFragmentModule_ProvideQueryFollowRoomsFactory;
import com.brinedor.zlive.screen.follow.tab.FollowTabFragmentModule_ProvideScreenFactory;
import com.brinedor.zlive.screen.follow.tab.FollowTabPresenter;
import com.brinedor.zlive.screen.follow.tab.FollowTabPresenter_Factory;
import com.brinedor.zlive.screen.follow.tab.FollowTabScreen;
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
import com.brinedor.zlive.screen.host.HostFragmentsProvider_ContributeSingleFollowFragment;
import com.brinedor.zlive.screen.host.HostFragmentsProvider_ContributeSiteChannelFragment;
import com.brinedor.zlive.screen.host.HostFragmentsProvider_ContributeSitesFragment;
import com.brinedor.zlive.screen.host.HostFragmentsProvider_ContributeThemeFragment;
import com.brinedor.zlive.screen.host.HostFragmentsProvider_ContributeTimelineFragment;
import com.brinedor.zlive.screen.host.HostScreen;
import com.brinedor.zlive.screen.pip.PIPService;
import com.brinedor.zlive.screen.prefer.PreferDialogFragment;
import com.brinedor.zlive.screen.room.RoomFragment;
import com.brinedor.zlive.screen.rooms.RoomsFragment;
import com.brinedor.zlive.screen.rooms.RoomsScreen;
import com.brinedor.zlive.screen.search.SearchFragment;
import com.brinedor.zlive.screen.setting.SettingFragment;
import com.brinedor.zlive.screen.theme.ThemeFragment;
import com.brinedor.zlive.screen.web.WebActivity;
import dagger.android.AndroidInjector;
import java.util.Map;

/**
 * Root component. It keeps one provider of subcomponent factories per activity and service, and
 * nested subcomponents read these fields when building their injector maps.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<ComponentsBuilderModule_ContributeAccountActivity.AccountActivitySubcomponent.Factory>
      accountActivitySubcomponentFactoryProvider;

  private Provider<ComponentsBuilderModule_ContributeActiveActivity.ActiveActivitySubcomponent.Factory>
      activeActivitySubcomponentFactoryProvider;

  private Provider<ComponentsBuilderModule_ContributeAssistService.AssistServiceSubcomponent.Factory>
      assistServiceSubcomponentFactoryProvider;

  private Provider<ComponentsBuilderModule_ContributeAuthActivity.AuthActivitySubcomponent.Factory>
      authActivitySubcomponentFactoryProvider;

  private Provider<ComponentsBuilderModule_ContributeHostActivity.HostActivitySubcomponent.Factory>
      hostActivitySubcomponentFactoryProvider;

  private Provider<ComponentsBuilderModule_ContributePIPService.PIPServiceSubcomponent.Factory>
      pIPServiceSubcomponentFactoryProvider;

  private Provider<ComponentsBuilderModule_ContributeWebActivity.WebActivitySubcomponent.Factory>
      webActivitySubcomponentFactoryProvider;

  /**
   * Subcomponent for a HostActivity. It holds factory providers for every fragment the activity
   * hosts, and nested fragment subcomponents reach these through
   * HostActivitySubcomponentImpl.this.
   */
  private final class HostActivitySubcomponentImpl
      implements ComponentsBuilderModule_ContributeHostActivity.HostActivitySubcomponent {
    private Provider<
            HostFragmentsProvider_ContributeFollowFragment.FollowFragmentSubcomponent.Factory>
        followFragmentSubcomponentFactoryProvider;

    /**
     * RoomsFragment is contributed through the SiteChannelFragment contributor, so the type name
     * and the contributor name do not line up. The map entry keyed by RoomsFragment.class uses
     * this provider.
     */
    private Provider<
            HostFragmentsProvider_ContributeSiteChannelFragment.RoomsFragmentSubcomponent.Factory>
        roomsFragmentSubcomponentFactoryProvider;

    /**
     * Creates one FollowFragmentSubcomponentImpl per FollowFragment instance handed to it.
     */
    private final class FollowFragmentSubcomponentFactory
        implements HostFragmentsProvider_ContributeFollowFragment.FollowFragmentSubcomponent
            .Factory {
      private FollowFragmentSubcomponentFactory() {}

      @Override
      public HostFragmentsProvider_ContributeFollowFragment.FollowFragmentSubcomponent create(
          FollowFragment fragment) {
        // Rejects a null fragment when the subcomponent is requested, before any provider is built
        // around it, instead of failing later during injection.
        if (fragment == null) {
          throw new NullPointerException();
        }
        // A fresh FollowFragmentModule is used for every fragment, so module state is never shared
        // between two FollowFragment instances.
        return new FollowFragmentSubcomponentImpl(new FollowFragmentModule(), fragment);
      }
    }

    private final class RoomsFragmentSubcomponentImpl
        implements HostFragmentsProvider_ContributeSiteChannelFragment.RoomsFragmentSubcomponent {
      private Provider<FetchRooms> providePageUsecaseProvider;

      private Provider<Channel> provideChannelProvider;

      private Provider<Site> provideSiteProvider;

      private Provider<RoomsScreen> provideScreenProvider;

      private Provider<RoomsFragment> arg0Provider;
    }

    /**
     * Per-FollowFragment subcomponent. It adds the follow-tab injector on top of the host
     * activity's fragment entries and the app's activity and service entries.
     */
    private final class FollowFragmentSubcomponentImpl
        implements HostFragmentsProvider_ContributeFollowFragment.FollowFragmentSubcomponent {
      private Provider<
              FollowTabFragmentProvider_FollowTabFragmentInjector.FollowTabFragmentSubcomponent
                  .Factory>
          followTabFragmentSubcomponentFactoryProvider;

      /**
       * All providers are assigned here, so inject() can be called as soon as the factory returns.
       */
      private FollowFragmentSubcomponentImpl(FollowFragmentModule followFragmentModule, FollowFragment fragment) {
        initialize(followFragmentModule, fragment);
      }

      // Injector factories for every activity, service and fragment reachable from this subcomponent
      private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
          getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
        // Sized for the 27 puts that follow: 7 activities and services, 19 host fragments and
        // FollowTabFragment. Adding or removing a put means changing this count to match.
        MapBuilder builder = MapBuilder.newMapBuilder(27);
        builder.put(HostActivity.class, DaggerAppComponent.this.hostActivitySubcomponentFactoryProvider);
        builder.put(WebActivity.class, DaggerAppComponent.this.webActivitySubcomponentFactoryProvider);
        builder.put(ActiveActivity.class, DaggerAppComponent.this.activeActivitySubcomponentFactoryProvider);
        builder.put(AuthActivity.class, DaggerAppComponent.this.authActivitySubcomponentFactoryProvider);
        builder.put(AccountActivity.class, DaggerAppComponent.this.accountActivitySubcomponentFactoryProvider);
        builder.put(PIPService.class, DaggerAppComponent.this.pIPServiceSubcomponentFactoryProvider);
        builder.put(AssistService.class, DaggerAppComponent.this.assistServiceSubcomponentFactoryProvider);
        builder.put(HomeFragment.class,
            HostActivitySubcomponentImpl.this.homeFragmentSubcomponentFactoryProvider);
        builder.put(CustomChannelFragment.class,
            HostActivitySubcomponentImpl.this.customChannelFragmentSubcomponentFactoryProvider);
        builder.put(RoomFragment.class,
            HostActivitySubcomponentImpl.this.roomFragmentSubcomponentFactoryProvider);
        builder.put(CastDialogFragment.class,
            HostActivitySubcomponentImpl.this.castDialogFragmentSubcomponentFactoryProvider);
        builder.put(ExploreFragment.class,
            HostActivitySubcomponentImpl.this.exploreFragmentSubcomponentFactoryProvider);
        builder.put(ChannelsFragment.class,
            HostActivitySubcomponentImpl.this.channelsFragmentSubcomponentFactoryProvider);
        builder.put(SitesFragment.class,
            HostActivitySubcomponentImpl.this.sitesFragmentSubcomponentFactoryProvider);
        builder.put(SearchFragment.class,
            HostActivitySubcomponentImpl.this.searchFragmentSubcomponentFactoryProvider);
        builder.put(RoomsFragment.class,
            HostActivitySubcomponentImpl.this.roomsFragmentSubcomponentFactoryProvider);
        builder.put(FollowFragment.class,
            HostActivitySubcomponentImpl.this.followFragmentSubcomponentFactoryProvider);
        builder.put(SingleFollowFragment.class,
            HostActivitySubcomponentImpl.this.singleFollowFragmentSubcomponentFactoryProvider);
        builder.put(CustomFragment.class,
            HostActivitySubcomponentImpl.this.customFragmentSubcomponentFactoryProvider);
        builder.put(HistoryFragment.class,
            HostActivitySubcomponentImpl.this.historyFragmentSubcomponentFactoryProvider);
        builder.put(SettingFragment.class,
            HostActivitySubcomponentImpl.this.settingFragmentSubcomponentFactoryProvider);
        builder.put(BlockedRoomFragment.class,
            HostActivitySubcomponentImpl.this.blockedRoomFragmentSubcomponentFactoryProvider);
        builder.put(BlockedChannelFragment.class,
            HostActivitySubcomponentImpl.this.blockedChannelFragmentSubcomponentFactoryProvider);
        builder.put(BlockedSiteFragment.class,
            HostActivitySubcomponentImpl.this.blockedSiteFragmentSubcomponentFactoryProvider);
        builder.put(ThemeFragment.class,
            HostActivitySubcomponentImpl.this.themeFragmentSubcomponentFactoryProvider);
        builder.put(PreferDialogFragment.class,
            HostActivitySubcomponentImpl.this.preferDialogFragmentSubcomponentFactoryProvider);
        // FollowTabFragment is keyed only in this map, not in the host activity's, so a follow tab
        // can be injected only through a FollowFragment's child injector.
        builder.put(FollowTabFragment.class, followTabFragmentSubcomponentFactoryProvider);
        return builder.build();
      }

      private void initialize(
          final FollowFragmentModule followFragmentModule, final FollowFragment fragment) {
        // Each get() returns a new, stateless factory. Every create() call then builds a separate
        // FollowTabFragmentSubcomponentImpl, so each tab has its own screen, query and presenter
        // providers.
        this.followTabFragmentSubcomponentFactoryProvider =
            new Provider<
                FollowTabFragmentProvider_FollowTabFragmentInjector.FollowTabFragmentSubcomponent
                    .Factory>() {
              @Override
              public FollowTabFragmentProvider_FollowTabFragmentInjector
                      .FollowTabFragmentSubcomponent.Factory
                  get() {
                return new FollowTabFragmentSubcomponentFactory();
              }
            };
        // Must be assigned first: the screen and fragment-manager factories below take
        // arg0Provider by value when constructed, so moving them above this line would hand them
        // null.
        this.arg0Provider = InstanceFactory.create(fragment);
        this.provideScreenProvider =
            DoubleCheck.of(
                new FollowFragmentModule_ProvideScreenFactory(
                    followFragmentModule, arg0Provider));
        // Needs provideScreenProvider already set, since the factory captures it here. In the same
        // way, followPagerAdapterProvider needs provideFragmentManagerProvider assigned above it.
        this.followPresenterProvider =
            DoubleCheck.of(new FollowPresenter_Factory(provideScreenProvider));
        this.provideFragmentManagerProvider =
            new FollowFragmentModule_ProvideFragmentManagerFactory(
                followFragmentModule, arg0Provider);
        // The pager adapter combines the app-wide context provider with this fragment's own
        // fragment manager.
        this.followPagerAdapterProvider =
            DoubleCheck.of(
                new FollowPagerAdapter_Factory(
                    DaggerAppComponent.this.provideContextProvider, provideFragmentManagerProvider));
      }

      /**
       * Field order follows the dependency chain: the child injector first, then the screens, then
       * the presenter and adapter built from them.
       */
      private FollowFragment injectFollowFragment(FollowFragment instance) {
        // Children of a FollowFragment, such as its tabs, are dispatched through this
        // subcomponent's map rather than the host activity's.
        instance.childFragmentInjector = getDispatchingAndroidInjectorOfFragment();
        // Reaches up to the enclosing host activity subcomponent for its screen. If that provider
        // ever yields something that is not a HostScreen, this cast throws ClassCastException
        // during injection.
        instance.hostScreen = (HostScreen) HostActivitySubcomponentImpl.this.provideScreenProvider.get();
        // This provideScreenProvider is this subcomponent's own field, not the host activity's one
        // read on the line above. The two share a name but yield different screens.
        instance.screen = provideScreenProvider.get();
        instance.presenter = followPresenterProvider.get();
        instance.pagerAdapter = followPagerAdapterProvider.get();
        return instance;
      }

      @Override
      public void inject(FollowFragment fragment) {
        injectFollowFragment(fragment);
      }

      /**
       * Nested inside the follow subcomponent, so it can read the follow, host activity and
       * app-level providers through their outer this references.
       */
      private final class FollowTabFragmentSubcomponentImpl
          implements FollowTabFragmentProvider_FollowTabFragmentInjector
              .FollowTabFragmentSubcomponent {
        private Provider<FollowTabFragment> arg0Provider;

        private Provider<FollowTabScreen> provideScreenProvider;

        private Provider<QueryFollowRooms> provideQueryFollowRoomsProvider;

        private Provider<FollowTabPresenter> followTabPresenterProvider;

        private FollowTabFragmentSubcomponentImpl(
            FollowTabFragmentModule followTabFragmentModule, FollowTabFragment fragment) {
          initialize(followTabFragmentModule, fragment);
        }

        private void initialize(
            final FollowTabFragmentModule followTabFragmentModule, final FollowTabFragment fragment) {
          // Assigned before the screen factory on the next line, which captures it at
          // construction.
          this.arg0Provider = InstanceFactory.create(fragment);
          this.provideScreenProvider =
              DoubleCheck.of(
                  new FollowTabFragmentModule_ProvideScreenFactory(
                      followTabFragmentModule, arg0Provider));
          // Combines the app-level anchor repository and API providers with this tab's module.
          // Each follow tab therefore gets its own query object built on shared app-wide sources.
          this.provideQueryFollowRoomsProvider =
              DoubleCheck.of(
                  new FollowTabFragmentModule_ProvideQueryFollowRoomsFactory(
                      followTabFragmentModule,
                      DaggerAppComponent.this.anchorRepositoryProvider,
                      DaggerAppComponent.this.provideZLiveApiProvider));
          // Built last because it captures provideScreenProvider and
          // provideQueryFollowRoomsProvider, which must both be non-null by now. The video info
          // loader comes from the app-level component.
          this.followTabPresenterProvider =
              DoubleCheck.of(
                  new FollowTabPresenter_Factory(
                      DaggerAppComponent.this.videoInfoLoaderProvider,
                      provideScreenProvider,
                      provideQueryFollowRoomsProvider));
        }

        private FollowTabFragment injectFollowTabFragment(FollowTabFragment instance) {
          // A follow tab reuses its parent FollowFragment subcomponent's injector rather than
          // owning a map. Its own children therefore resolve against the same 27 entries,
          // including FollowTabFragment.
          instance.childFragmentInjector =
              FollowFragmentSubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment();
          instance.hostScreen = (HostScreen) HostActivitySubcomponentImpl.this.provideScreenProvider.get();
          instance.screen = provideScreenProvider.get();
          instance.presenter = followTabPresenterProvider.get();
          return instance;
        }

        @Override
        public void inject(FollowTabFragment fragment) {
          injectFollowTabFragment(fragment);
        }
      }

      /**
       * Has no state of its own; all per-tab state lives in the subcomponent it creates.
       */
      private final class FollowTabFragmentSubcomponentFactory
          implements FollowTabFragmentProvider_FollowTabFragmentInjector
              .FollowTabFragmentSubcomponent.Factory {
        private FollowTabFragmentSubcomponentFactory() {}

        @Override
        public FollowTabFragmentProvider_FollowTabFragmentInjector.FollowTabFragmentSubcomponent
            create(FollowTabFragment fragment) {
          // Same early null rejection as for FollowFragment: the failure surfaces at create() and
          // never leaves a subcomponent wrapping null.
          if (fragment == null) {
            throw new NullPointerException();
          }
          // A fresh module is used per tab; tabs under the same FollowFragment never share module
          // state.
          return new FollowTabFragmentSubcomponentImpl(new FollowTabFragmentModule(), fragment);
        }
      }
    }

    /**
     * HomeFragment comes from the Timeline contributor and CustomChannelFragment from the Channel
     * contributor. Look them up by the map key, not by the contributor name.
     */
    private Provider<
            HostFragmentsProvider_ContributeTimelineFragment.HomeFragmentSubcomponent.Factory>
        homeFragmentSubcomponentFactoryProvider;

    private Provider<HostFragmentsProvider_ContributeChannelFragment.CustomChannelFragmentSubcomponent.Factory>
        customChannelFragmentSubcomponentFactoryProvider;

    private Provider<HostFragmentsProvider_ContributeRoomFragment.RoomFragmentSubcomponent.Factory>
        roomFragmentSubcomponentFactoryProvider;

    private Provider<HostFragmentsProvider_ContributeCastFragment.CastDialogFragmentSubcomponent.Factory>
        castDialogFragmentSubcomponentFactoryProvider;

    private Provider<HostFragmentsProvider_ContributeExploreFragment.ExploreFragmentSubcomponent.Factory>
        exploreFragmentSubcomponentFactoryProvider;

    private Provider<HostFragmentsProvider_ContributeChannelsFragment.ChannelsFragmentSubcomponent.Factory>
        channelsFragmentSubcomponentFactoryProvider;

    private Provider<HostFragmentsProvider_ContributeSitesFragment.SitesFragmentSubcomponent.Factory>
        sitesFragmentSubcomponentFactoryProvider;

    private Provider<HostFragmentsProvider_ContributeSearchFragment.SearchFragmentSubcomponent.Factory>
        searchFragmentSubcomponentFactoryProvider;

    private Provider<HostFragmentsProvider_ContributeSingleFollowFragment
        .SingleFollowFragmentSubcomponent.Factory>
        singleFollowFragmentSubcomponentFactoryProvider;

    private Provider<HostFragmentsProvider_ContributeCustomFragment.CustomFragmentSubcomponent.Factory>
        customFragmentSubcomponentFactoryProvider;

    private Provider<HostFragmentsProvider_ContributeHistoryFragment.HistoryFragmentSubcomponent.Factory>
        historyFragmentSubcomponentFactoryProvider;

    private Provider<HostFragmentsProvider_ContributeSettingFragment.SettingFragmentSubcomponent.Factory>
        settingFragmentSubcomponentFactoryProvider;

    private Provider<HostFragmentsProvider_ContributeBlockedRoomFragment.BlockedRoomFragmentSubcomponent.Factory>
        blockedRoomFragmentSubcomponentFactoryProvider;

    private Provider<HostFragmentsProvider_ContributeBlockedChannelFragment.BlockedChannelFragmentSubcomponent.Factory>
        blockedChannelFragmentSubcomponentFactoryProvider;

    private Provider<HostFragmentsProvider_ContributeBlockedSiteFragment.BlockedSiteFragmentSubcomponent.Factory>
        blockedSiteFragmentSubcomponentFactoryProvider;

    private Provider<HostFragmentsProvider_ContributeThemeFragment.ThemeFragmentSubcomponent.Factory>
        themeFragmentSubcomponentFactoryProvider;

    private Provider<HostFragmentsProvider_ContributePreferFragment.PreferDialogFragmentSubcomponent.Factory>
        preferDialogFragmentSubcomponentFactoryProvider;
  }

}
