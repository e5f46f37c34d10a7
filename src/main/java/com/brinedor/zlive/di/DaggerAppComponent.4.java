package com.brinedor.zlive.di;
import android.app.Fragment;
import dagger.internal.DoubleCheck;
import com.brinedor.zlive.InstanceFactory;
import com.brinedor.zlive.MapBuilder;
import javax.inject.Provider;
import com.brinedor.zlive.data.usecase.CheckVersion;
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
import com.brinedor.zlive.screen.host.HostFragmentsProvider_ContributeSingleFollowFragment;
import com.brinedor.zlive.screen.host.HostFragmentsProvider_ContributeSiteChannelFragment;
import com.brinedor.zlive.screen.host.HostFragmentsProvider_ContributeSitesFragment;
import com.brinedor.zlive.screen.host.HostFragmentsProvider_ContributeThemeFragment;
import com.brinedor.zlive.screen.host.HostFragmentsProvider_ContributeTimelineFragment;
import com.brinedor.zlive.screen.host.HostPresenter;
import com.brinedor.zlive.screen.host.HostPresenter_Factory;
import com.brinedor.zlive.screen.host.HostScreen;
import com.brinedor.zlive.screen.host.HostScreenModule;
import com.brinedor.zlive.screen.host.HostScreenModule_ProvideScreenFactory;
import com.brinedor.zlive.screen.pip.PIPService;
import com.brinedor.zlive.screen.prefer.PreferDialogFragment;
import com.brinedor.zlive.screen.room.RoomFragment;
import com.brinedor.zlive.screen.rooms.RoomsFragment;
import com.brinedor.zlive.screen.search.SearchFragment;
import com.brinedor.zlive.screen.setting.SettingFragment;
import com.brinedor.zlive.screen.theme.ThemeFragment;
import com.brinedor.zlive.screen.web.WebActivity;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Collections;
import java.util.Map;

/**
 * Root component. Its fields hold the providers for activity and service subcomponent factories,
 * and each one becomes a class-keyed entry in the host subcomponent's injector map.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Read by HostActivitySubcomponentImpl when it initializes. It must be non-null before any
   * HostActivity subcomponent is constructed.
   */
  private Provider<CheckVersion> checkVersionProvider;

  /**
   * Non-final so that it can be assigned after construction. The map builder reads it by reference
   * each time the map is built.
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

  /**
   * Per-HostActivity subcomponent that serves injection for the fragments listed in its map. It is
   * a non-static inner class so that it can reach the enclosing component's activity and service
   * factory providers and checkVersionProvider through DaggerAppComponent.this.
   */
  private final class HostActivitySubcomponentImpl
      implements ComponentsBuilderModule_ContributeHostActivity.HostActivitySubcomponent {
    /**
     * Keyed in the map under HomeFragment even though its contributor is the TimelineFragment
     * module. The key comes from the fragment class, not the contributor's name; the same applies
     * to RoomsFragment under SiteChannelFragment, CustomChannelFragment under ChannelFragment, and
     * the Cast and Prefer dialog fragments.
     */
    private Provider<HostFragmentsProvider_ContributeTimelineFragment.HomeFragmentSubcomponent.Factory>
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

    private Provider<HostFragmentsProvider_ContributeSiteChannelFragment.RoomsFragmentSubcomponent.Factory>
        roomsFragmentSubcomponentFactoryProvider;

    private Provider<HostFragmentsProvider_ContributeFollowFragment.FollowFragmentSubcomponent.Factory>
        followFragmentSubcomponentFactoryProvider;

    private Provider<HostFragmentsProvider_ContributeSingleFollowFragment.SingleFollowFragmentSubcomponent.Factory>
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

    /**
     * Holds the activity passed to the constructor; it is assigned only in initialize.
     */
    private Provider<HostActivity> activityProvider;

    /**
     * Fed from activityProvider and read by the presenter provider, so it has to be assigned
     * between those two.
     */
    private Provider<HostScreen> provideScreenProvider;

    private Provider<HostPresenter> hostPresenterProvider;

    /**
     * Both arguments are used only inside initialize. The activity becomes the instance behind
     * activityProvider, and the module feeds the screen factory.
     */
    private HostActivitySubcomponentImpl(HostScreenModule hostScreenModuleParam,
        HostActivity activityParam) {

      initialize(hostScreenModuleParam, activityParam);
    }

    /**
     * Injector for androidx fragments. Each call creates a new DispatchingAndroidInjector over a
     * freshly built map, so callers should not expect the same instance twice.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment>
        getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(
          getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    /**
     * Same map as the androidx variant, but typed for the framework android.app.Fragment imported
     * above. Both variants resolve against identical keys, so a class listed here is offered to
     * either kind of injection.
     */
    private DispatchingAndroidInjector<Fragment>
        getDispatchingAndroidInjectorOfFragment2() {
      return DispatchingAndroidInjector_Factory.newInstance(
          getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    /**
     * Builds the class-to-factory map that both dispatching injectors use. It holds 7 activity and
     * service entries from the enclosing component plus 19 fragment entries from this
     * subcomponent, so 7 + 19 = 26, which matches withExpectedSize. Adding or removing a put
     * should keep that count in step. The raw (Provider) casts are needed because each field's
     * factory type differs from the map's AndroidInjector.Factory<?> value type. The map is
     * rebuilt on every call and reads the outer fields at that moment, not at construction.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // Keys are concrete classes. DispatchingAndroidInjector looks up the instance's own runtime
      // class, so a subclass of any listed type has no entry of its own.
      return MapBuilder
          .<Class<?>, Provider<AndroidInjector.Factory<?>>>withExpectedSize(26)
          .put(HostActivity.class, (Provider) hostActivitySubcomponentFactoryProvider)
          .put(WebActivity.class, (Provider) webActivitySubcomponentFactoryProvider)
          .put(ActiveActivity.class, (Provider) activeActivitySubcomponentFactoryProvider)
          .put(AuthActivity.class, (Provider) authActivitySubcomponentFactoryProvider)
          .put(AccountActivity.class, (Provider) accountActivitySubcomponentFactoryProvider)
          .put(PIPService.class, (Provider) pIPServiceSubcomponentFactoryProvider)
          .put(AssistService.class, (Provider) assistServiceSubcomponentFactoryProvider)
          .put(HomeFragment.class, (Provider) homeFragmentSubcomponentFactoryProvider)
          .put(CustomChannelFragment.class, (Provider) customChannelFragmentSubcomponentFactoryProvider)
          .put(RoomFragment.class, (Provider) roomFragmentSubcomponentFactoryProvider)
          .put(CastDialogFragment.class, (Provider) castDialogFragmentSubcomponentFactoryProvider)
          .put(ExploreFragment.class, (Provider) exploreFragmentSubcomponentFactoryProvider)
          .put(ChannelsFragment.class, (Provider) channelsFragmentSubcomponentFactoryProvider)
          .put(SitesFragment.class, (Provider) sitesFragmentSubcomponentFactoryProvider)
          .put(SearchFragment.class, (Provider) searchFragmentSubcomponentFactoryProvider)
          .put(RoomsFragment.class, (Provider) roomsFragmentSubcomponentFactoryProvider)
          .put(FollowFragment.class, (Provider) followFragmentSubcomponentFactoryProvider)
          .put(SingleFollowFragment.class, (Provider) singleFollowFragmentSubcomponentFactoryProvider)
          .put(CustomFragment.class, (Provider) customFragmentSubcomponentFactoryProvider)
          .put(HistoryFragment.class, (Provider) historyFragmentSubcomponentFactoryProvider)
          .put(SettingFragment.class, (Provider) settingFragmentSubcomponentFactoryProvider)
          .put(BlockedRoomFragment.class, (Provider) blockedRoomFragmentSubcomponentFactoryProvider)
          .put(BlockedChannelFragment.class, (Provider) blockedChannelFragmentSubcomponentFactoryProvider)
          .put(BlockedSiteFragment.class, (Provider) blockedSiteFragmentSubcomponentFactoryProvider)
          .put(ThemeFragment.class, (Provider) themeFragmentSubcomponentFactoryProvider)
          .put(PreferDialogFragment.class, (Provider) preferDialogFragmentSubcomponentFactoryProvider)
          .build();
    }

    /**
     * Assigns every fragment factory provider, then the activity, screen and presenter providers.
     * The map method and the injectors read these fields, so they are null until this has run; the
     * constructor therefore calls it before anything else.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final HostScreenModule hostScreenModuleParam,
        final HostActivity activityParam) {
      // Each fragment provider builds a new factory on every get(), with nothing cached between
      // calls. Unlike the screen and presenter providers further down, none of them is wrapped in
      // ScopedProvider.
      this.homeFragmentSubcomponentFactoryProvider =
          new Provider<HostFragmentsProvider_ContributeTimelineFragment.HomeFragmentSubcomponent.Factory>() {
            @Override
            public HostFragmentsProvider_ContributeTimelineFragment.HomeFragmentSubcomponent.Factory get() {
              return new HomeFragmentSubcomponentFactory();
            }
          };
      this.customChannelFragmentSubcomponentFactoryProvider =
          new Provider<HostFragmentsProvider_ContributeChannelFragment.CustomChannelFragmentSubcomponent.Factory>() {
            @Override
            public HostFragmentsProvider_ContributeChannelFragment.CustomChannelFragmentSubcomponent.Factory get() {
              return new CustomChannelFragmentSubcomponentFactory();
            }
          };
      this.roomFragmentSubcomponentFactoryProvider =
          new Provider<HostFragmentsProvider_ContributeRoomFragment.RoomFragmentSubcomponent.Factory>() {
            @Override
            public HostFragmentsProvider_ContributeRoomFragment.RoomFragmentSubcomponent.Factory get() {
              return new RoomFragmentSubcomponentFactory();
            }
          };
      this.castDialogFragmentSubcomponentFactoryProvider =
          new Provider<HostFragmentsProvider_ContributeCastFragment.CastDialogFragmentSubcomponent.Factory>() {
            @Override
            public HostFragmentsProvider_ContributeCastFragment.CastDialogFragmentSubcomponent.Factory get() {
              return new CastDialogFragmentSubcomponentFactory();
            }
          };
      this.exploreFragmentSubcomponentFactoryProvider =
          new Provider<HostFragmentsProvider_ContributeExploreFragment.ExploreFragmentSubcomponent.Factory>() {
            @Override
            public HostFragmentsProvider_ContributeExploreFragment.ExploreFragmentSubcomponent.Factory get() {
              return new ExploreFragmentSubcomponentFactory();
            }
          };
      this.channelsFragmentSubcomponentFactoryProvider =
          new Provider<HostFragmentsProvider_ContributeChannelsFragment.ChannelsFragmentSubcomponent.Factory>() {
            @Override
            public HostFragmentsProvider_ContributeChannelsFragment.ChannelsFragmentSubcomponent.Factory get() {
              return new ChannelsFragmentSubcomponentFactory();
            }
          };
      this.sitesFragmentSubcomponentFactoryProvider =
          new Provider<HostFragmentsProvider_ContributeSitesFragment.SitesFragmentSubcomponent.Factory>() {
            @Override
            public HostFragmentsProvider_ContributeSitesFragment.SitesFragmentSubcomponent.Factory get() {
              return new SitesFragmentSubcomponentFactory();
            }
          };
      this.searchFragmentSubcomponentFactoryProvider =
          new Provider<HostFragmentsProvider_ContributeSearchFragment.SearchFragmentSubcomponent.Factory>() {
            @Override
            public HostFragmentsProvider_ContributeSearchFragment.SearchFragmentSubcomponent.Factory get() {
              return new SearchFragmentSubcomponentFactory();
            }
          };
      this.roomsFragmentSubcomponentFactoryProvider =
          new Provider<HostFragmentsProvider_ContributeSiteChannelFragment.RoomsFragmentSubcomponent.Factory>() {
            @Override
            public HostFragmentsProvider_ContributeSiteChannelFragment.RoomsFragmentSubcomponent.Factory get() {
              return new RoomsFragmentSubcomponentFactory();
            }
          };
      this.followFragmentSubcomponentFactoryProvider =
          new Provider<HostFragmentsProvider_ContributeFollowFragment.FollowFragmentSubcomponent.Factory>() {
            @Override
            public HostFragmentsProvider_ContributeFollowFragment.FollowFragmentSubcomponent.Factory get() {
              return new FollowFragmentSubcomponentFactory();
            }
          };
      this.singleFollowFragmentSubcomponentFactoryProvider =
          new Provider<HostFragmentsProvider_ContributeSingleFollowFragment.SingleFollowFragmentSubcomponent.Factory>() {
            @Override
            public HostFragmentsProvider_ContributeSingleFollowFragment.SingleFollowFragmentSubcomponent.Factory get() {
              return new SingleFollowFragmentSubcomponentFactory();
            }
          };
      this.customFragmentSubcomponentFactoryProvider =
          new Provider<HostFragmentsProvider_ContributeCustomFragment.CustomFragmentSubcomponent.Factory>() {
            @Override
            public HostFragmentsProvider_ContributeCustomFragment.CustomFragmentSubcomponent.Factory get() {
              return new CustomFragmentSubcomponentFactory();
            }
          };
      this.historyFragmentSubcomponentFactoryProvider =
          new Provider<HostFragmentsProvider_ContributeHistoryFragment.HistoryFragmentSubcomponent.Factory>() {
            @Override
            public HostFragmentsProvider_ContributeHistoryFragment.HistoryFragmentSubcomponent.Factory get() {
              return new HistoryFragmentSubcomponentFactory();
            }
          };
      this.settingFragmentSubcomponentFactoryProvider =
          new Provider<HostFragmentsProvider_ContributeSettingFragment.SettingFragmentSubcomponent.Factory>() {
            @Override
            public HostFragmentsProvider_ContributeSettingFragment.SettingFragmentSubcomponent.Factory get() {
              return new SettingFragmentSubcomponentFactory();
            }
          };
      this.blockedRoomFragmentSubcomponentFactoryProvider =
          new Provider<HostFragmentsProvider_ContributeBlockedRoomFragment.BlockedRoomFragmentSubcomponent.Factory>() {
            @Override
            public HostFragmentsProvider_ContributeBlockedRoomFragment.BlockedRoomFragmentSubcomponent.Factory get() {
              return new BlockedRoomFragmentSubcomponentFactory();
            }
          };
      this.blockedChannelFragmentSubcomponentFactoryProvider =
          new Provider<HostFragmentsProvider_ContributeBlockedChannelFragment.BlockedChannelFragmentSubcomponent.Factory>() {
            @Override
            public HostFragmentsProvider_ContributeBlockedChannelFragment.BlockedChannelFragmentSubcomponent.Factory get() {
              return new BlockedChannelFragmentSubcomponentFactory();
            }
          };
      this.blockedSiteFragmentSubcomponentFactoryProvider =
          new Provider<HostFragmentsProvider_ContributeBlockedSiteFragment.BlockedSiteFragmentSubcomponent.Factory>() {
            @Override
            public HostFragmentsProvider_ContributeBlockedSiteFragment.BlockedSiteFragmentSubcomponent.Factory get() {
              return new BlockedSiteFragmentSubcomponentFactory();
            }
          };
      this.themeFragmentSubcomponentFactoryProvider =
          new Provider<HostFragmentsProvider_ContributeThemeFragment.ThemeFragmentSubcomponent.Factory>() {
            @Override
            public HostFragmentsProvider_ContributeThemeFragment.ThemeFragmentSubcomponent.Factory get() {
              return new ThemeFragmentSubcomponentFactory();
            }
          };
      // Last fragment provider. The providers that follow depend on one another and must stay in
      // their current order.
      this.preferDialogFragmentSubcomponentFactoryProvider =
          new Provider<HostFragmentsProvider_ContributePreferFragment.PreferDialogFragmentSubcomponent.Factory>() {
            @Override
            public HostFragmentsProvider_ContributePreferFragment.PreferDialogFragmentSubcomponent.Factory get() {
              return new PreferDialogFragmentSubcomponentFactory();
            }
          };
      // Wraps the single HostActivity this subcomponent was created for. Every HostScreen built
      // here is derived from that one instance.
      this.activityProvider = InstanceFactory.create(activityParam);
      // Order matters in these last three assignments. The screen provider takes activityProvider,
      // and the presenter provider takes provideScreenProvider. Moving either assignment above the
      // one it reads would pass a null provider into the factory.
      this.provideScreenProvider =
          DoubleCheck.create(new HostScreenModule_ProvideScreenFactory(
      		hostScreenModuleParam, activityProvider));
      // The outer checkVersionProvider is read here, once, and its reference is handed to
      // HostPresenter_Factory. It must already be assigned on the enclosing component before this
      // subcomponent is built; a later reassignment of that field is not seen by this presenter
      // provider.
      this.hostPresenterProvider =
          DoubleCheck.create(new HostPresenter_Factory(
      		provideScreenProvider, DaggerAppComponent.this.checkVersionProvider));
    }

  }
}
