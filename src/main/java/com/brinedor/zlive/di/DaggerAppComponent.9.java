package com.brinedor.zlive.di;
import android.content.Context;

import androidx.fragment.app.FragmentManager;
import dagger.internal.DoubleCheck;
import com.brinedor.zlive.InstanceFactory;
import javax.inject.Provider;
import com.brinedor.zlive.data.SiteManager;
import com.brinedor.zlive.data.ZLiveApi;
import com.brinedor.zlive.data.model.Hot;
import com.brinedor.zlive.data.model.Site;
import com.brinedor.zlive.data.usecase.FetchChannels;
import com.brinedor.zlive.data.usecase.FetchSites;
import com.brinedor.zlive.di.modules.ComponentsBuilderModule_ContributeHostActivity;
import com.brinedor.zlive.screen.cast.CastDialogFragment;
import com.brinedor.zlive.screen.cast.CastFragmentModule;
import com.brinedor.zlive.screen.cast.CastFragmentModule_ProvideScreenFactory;
import com.brinedor.zlive.screen.cast.CastPresenter;
import com.brinedor.zlive.screen.cast.CastPresenter_Factory;
import com.brinedor.zlive.screen.cast.CastScreen;
import com.brinedor.zlive.screen.explore.ExploreFragment;
import com.brinedor.zlive.screen.explore.ExploreFragmentModule;
import com.brinedor.zlive.screen.explore.ExploreFragmentModule_ProvideFragmentManagerFactory;
import com.brinedor.zlive.screen.explore.ExploreFragmentModule_ProvideScreenFactory;
import com.brinedor.zlive.screen.explore.ExplorePagerAdapter;
import com.brinedor.zlive.screen.explore.ExplorePagerAdapter_Factory;
import com.brinedor.zlive.screen.explore.ExplorePresenter;
import com.brinedor.zlive.screen.explore.ExplorePresenter_Factory;
import com.brinedor.zlive.screen.explore.ExploreScreen;
import com.brinedor.zlive.screen.explore.channels.ChannelsFragment;
import com.brinedor.zlive.screen.explore.channels.ChannelsFragmentModule;
import com.brinedor.zlive.screen.explore.channels.ChannelsFragmentModule_ProvidePageUsecaseFactory;
import com.brinedor.zlive.screen.explore.channels.ChannelsFragmentModule_ProvideScreenFactory;
import com.brinedor.zlive.screen.explore.channels.ChannelsFragmentModule_ProvideSiteFactory;
import com.brinedor.zlive.screen.explore.channels.ChannelsPresenter;
import com.brinedor.zlive.screen.explore.channels.ChannelsPresenter_Factory;
import com.brinedor.zlive.screen.explore.channels.ChannelsScreen;
import com.brinedor.zlive.screen.explore.sites.SitesFragment;
import com.brinedor.zlive.screen.explore.sites.SitesFragmentModule;
import com.brinedor.zlive.screen.explore.sites.SitesFragmentModule_ProvideScreenFactory;
import com.brinedor.zlive.screen.explore.sites.SitesPresenter;
import com.brinedor.zlive.screen.explore.sites.SitesScreen;
import com.brinedor.zlive.screen.host.HostActivity;
import com.brinedor.zlive.screen.host.HostFragmentsProvider_ContributeCastFragment;
import com.brinedor.zlive.screen.host.HostFragmentsProvider_ContributeChannelsFragment;
import com.brinedor.zlive.screen.host.HostFragmentsProvider_ContributeExploreFragment;
import com.brinedor.zlive.screen.host.HostFragmentsProvider_ContributeRoomFragment;
import com.brinedor.zlive.screen.host.HostFragmentsProvider_ContributeSearchFragment;
import com.brinedor.zlive.screen.host.HostFragmentsProvider_ContributeSitesFragment;
import com.brinedor.zlive.screen.host.HostScreen;
import com.brinedor.zlive.screen.room.RoomAnko;
import com.brinedor.zlive.screen.room.RoomFragment;
import com.brinedor.zlive.screen.room.RoomFragmentModule;
import com.brinedor.zlive.screen.room.RoomPresenter;
import com.brinedor.zlive.screen.room.RoomScreen;
import com.brinedor.zlive.screen.search.SearchChildFragmentProvider_HotFragmentInjector;
import com.brinedor.zlive.screen.search.SearchFragment;
import com.brinedor.zlive.screen.search.SearchFragmentModule;
import com.brinedor.zlive.screen.search.SearchScreen;
import com.brinedor.zlive.screen.search.hot.HotFragment;
import com.brinedor.zlive.screen.search.hot.HotFragmentModule;
import com.brinedor.zlive.screen.search.hot.HotFragmentModule_ProvideHotFactory;
import com.brinedor.zlive.screen.search.hot.HotFragmentModule_ProvideScreenFactory;
import com.brinedor.zlive.screen.search.hot.HotPresenter;
import com.brinedor.zlive.screen.search.hot.HotPresenter_Factory;
import com.brinedor.zlive.screen.search.hot.HotScreen;
import com.brinedor.zlive.widget.DanmuFilter;

/**
 * Root of the object graph. App-wide providers live here, and every nested subcomponent reaches
 * them through DaggerAppComponent.this, so the API, SiteManager and FetchSites providers are
 * shared by all screens.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> provideContextProvider;

  private Provider<ZLiveApi> provideZLiveApiProvider;

  private Provider<SiteManager> siteManagerProvider;

  private Provider<FetchSites> fetchSitesProvider;

  /**
   * Per-activity subcomponent. The fragment subcomponents are inner classes, so they can read its
   * HostScreen provider and its injector through HostActivitySubcomponentImpl.this.
   */
  private final class HostActivitySubcomponentImpl
      implements ComponentsBuilderModule_ContributeHostActivity.HostActivitySubcomponent {
    /**
     * Exposes the activity instance to module factories that take a Provider.
     */
    private Provider<HostActivity> arg0Provider;

    private Provider<HostScreen> provideScreenProvider;

    private final class ChannelsFragmentSubcomponentFactory
        implements HostFragmentsProvider_ContributeChannelsFragment.ChannelsFragmentSubcomponent
            .Factory {

      private ChannelsFragmentSubcomponentFactory() {}

      /**
       * Each call builds a fresh module and subcomponent. Scoped values such as the presenter and
       * screen therefore live per fragment instance, never across fragments.
       */
      @Override
      public HostFragmentsProvider_ContributeChannelsFragment.ChannelsFragmentSubcomponent create(
          ChannelsFragment fragment) {
        // A null fragment is rejected here, before any provider wraps it. Later get() calls never
        // hand out null for the fragment.
        if (fragment == null) {
          throw new NullPointerException();
        }
        return new ChannelsFragmentSubcomponentImpl(
            new ChannelsFragmentModule(), fragment);
      }
    }

    private final class SitesFragmentSubcomponentFactory
        implements HostFragmentsProvider_ContributeSitesFragment.SitesFragmentSubcomponent.Factory {

      private SitesFragmentSubcomponentFactory() {}

      @Override
      public HostFragmentsProvider_ContributeSitesFragment.SitesFragmentSubcomponent create(
          SitesFragment fragment) {
        // A null fragment fails fast, as in the other factories.
        if (fragment == null) {
          throw new NullPointerException();
        }
        return new SitesFragmentSubcomponentImpl(
            new SitesFragmentModule(), fragment);
      }
    }

    private final class ExploreFragmentSubcomponentFactory
        implements HostFragmentsProvider_ContributeExploreFragment.ExploreFragmentSubcomponent
            .Factory {

      private ExploreFragmentSubcomponentFactory() {}

      @Override
      public HostFragmentsProvider_ContributeExploreFragment.ExploreFragmentSubcomponent create(
          ExploreFragment fragment) {
        if (fragment == null) {
          throw new NullPointerException();
        }
        return new ExploreFragmentSubcomponentImpl(
            new ExploreFragmentModule(), fragment);
      }
    }

    private final class CastDialogFragmentSubcomponentFactory
        implements HostFragmentsProvider_ContributeCastFragment.CastDialogFragmentSubcomponent
            .Factory {

      private CastDialogFragmentSubcomponentFactory() {}

      @Override
      public HostFragmentsProvider_ContributeCastFragment.CastDialogFragmentSubcomponent create(
          CastDialogFragment fragment) {
        if (fragment == null) {
          throw new NullPointerException();
        }
        return new CastDialogFragmentSubcomponentImpl(
            new CastFragmentModule(), fragment);
      }
    }

    private final class SearchFragmentSubcomponentFactory
        implements HostFragmentsProvider_ContributeSearchFragment.SearchFragmentSubcomponent
            .Factory {

      private SearchFragmentSubcomponentFactory() {}

      @Override
      public HostFragmentsProvider_ContributeSearchFragment.SearchFragmentSubcomponent create(
          SearchFragment fragment) {
        if (fragment == null) {
          throw new NullPointerException();
        }
        return new SearchFragmentSubcomponentImpl(
            new SearchFragmentModule(), fragment);
      }
    }

    private final class ChannelsFragmentSubcomponentImpl
        implements HostFragmentsProvider_ContributeChannelsFragment.ChannelsFragmentSubcomponent {
      private Provider<ChannelsFragment> arg0Provider;

      private Provider<ChannelsScreen> provideScreenProvider;

      private Provider<Site> provideSiteProvider;

      private Provider<FetchChannels> providePageUsecaseProvider;

      private Provider<ChannelsPresenter> channelsPresenterProvider;

      private ChannelsFragmentSubcomponentImpl(
          ChannelsFragmentModule channelsFragmentModuleParam,
          ChannelsFragment fragmentParam) {

        // All wiring happens in initialize, inside the constructor, so every provider field is set
        // before the first inject call.
        initialize(channelsFragmentModuleParam, fragmentParam);

      }

      /**
       * Order matters: each provider is created before any provider that takes it as an argument.
       * The fragment provider comes first, then screen and site, then the use case, then the
       * presenter.
       */
      private void initialize(
          final ChannelsFragmentModule channelsFragmentModuleParam,
          final ChannelsFragment fragmentParam) {
        // Wraps the already-checked fragment so that module factories can depend on it like any
        // other binding.
        this.arg0Provider = InstanceFactory.create(fragmentParam);
        this.provideScreenProvider =
            DoubleCheck.create(
                new ChannelsFragmentModule_ProvideScreenFactory(
                    channelsFragmentModuleParam, arg0Provider));
        // This is scoped, so the fragment's site field and the FetchChannels use case see the same
        // Site.
        this.provideSiteProvider =
            DoubleCheck.create(
                new ChannelsFragmentModule_ProvideSiteFactory(
                    channelsFragmentModuleParam, arg0Provider));
        // This must be built after provideSiteProvider. It takes that field by value, so moving it
        // earlier would hand the factory a null provider. Being scoped, it gives one FetchChannels
        // per fragment subcomponent, tied to that fragment's Site.
        this.providePageUsecaseProvider =
            DoubleCheck.create(
                new ChannelsFragmentModule_ProvidePageUsecaseFactory(
                    channelsFragmentModuleParam, 
                    DaggerAppComponent.this.provideZLiveApiProvider,
                    provideSiteProvider));
        // The presenter and the fragment's screen field read the same scoped provider. So the
        // presenter and the fragment work on one ChannelsScreen instance, not two copies.
        this.channelsPresenterProvider =
            DoubleCheck.create(
                new ChannelsPresenter_Factory(
                    provideScreenProvider, providePageUsecaseProvider));
      }

      @Override
      public void inject(ChannelsFragment fragment) {
        injectChannelsFragment(fragment);
      }

      private ChannelsFragment injectChannelsFragment(
          ChannelsFragment instance) {
        // Child fragments of this fragment are injected through the host activity's dispatching
        // injector.
        instance.childFragmentInjector =
            HostActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment();
        // hostScreen comes from the activity subcomponent's scoped provider. All fragments under
        // one HostActivity share a single HostScreen.
        instance.hostScreen = HostActivitySubcomponentImpl.this.provideScreenProvider.get();
        instance.screen = provideScreenProvider.get();
        instance.presenter = channelsPresenterProvider.get();
        instance.site = provideSiteProvider.get();
        return instance;
      }
    }

    private final class SitesFragmentSubcomponentImpl
        implements HostFragmentsProvider_ContributeSitesFragment.SitesFragmentSubcomponent {
      private Provider<SitesFragment> arg0Provider;

      private Provider<SitesScreen> provideScreenProvider;

      private SitesFragmentSubcomponentImpl(
          SitesFragmentModule sitesFragmentModuleParam,
          SitesFragment fragmentParam) {

        initialize(sitesFragmentModuleParam, fragmentParam);

      }

      private void initialize(
          final SitesFragmentModule sitesFragmentModuleParam,
          final SitesFragment fragmentParam) {
        // Same order rule: the fragment provider has to exist before the screen factory captures
        // it.
        this.arg0Provider = InstanceFactory.create(fragmentParam);
        this.provideScreenProvider =
            DoubleCheck.create(
                new SitesFragmentModule_ProvideScreenFactory(
                    sitesFragmentModuleParam, arg0Provider));

      }

      @Override
      public void inject(SitesFragment fragment) {
        injectSitesFragment(fragment);
      }

      private SitesFragment injectSitesFragment(SitesFragment instance) {
        instance.childFragmentInjector =
            HostActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment();
        instance.hostScreen = HostActivitySubcomponentImpl.this.provideScreenProvider.get();
        instance.screen = provideScreenProvider.get();
        instance.presenter = getSitesPresenter();
        return instance;
      }

      /**
       * This is not scoped, so every call builds a new SitesPresenter. It still receives the same
       * scoped SitesScreen that the fragment gets, and the one FetchSites provider from the root.
       */
      private SitesPresenter getSitesPresenter() {
        return new SitesPresenter(
            provideScreenProvider.get(), DaggerAppComponent.this.fetchSitesProvider.get());
      }
    }

    private final class ExploreFragmentSubcomponentImpl
        implements HostFragmentsProvider_ContributeExploreFragment.ExploreFragmentSubcomponent {
      private Provider<ExploreFragment> arg0Provider;

      private Provider<ExploreScreen> provideScreenProvider;

      private Provider<ExplorePresenter> explorePresenterProvider;

      private Provider<FragmentManager> provideFragmentManagerProvider;

      private Provider<ExplorePagerAdapter> explorePagerAdapterProvider;

      private ExploreFragmentSubcomponentImpl(
          ExploreFragmentModule exploreFragmentModuleParam,
          ExploreFragment fragmentParam) {

        initialize(exploreFragmentModuleParam, fragmentParam);

      }

      private void initialize(
          final ExploreFragmentModule exploreFragmentModuleParam,
          final ExploreFragment fragmentParam) {
        // The screen is created before the presenter, because the presenter factory captures it.
        this.arg0Provider = InstanceFactory.create(fragmentParam);
        this.provideScreenProvider =
            DoubleCheck.create(
                new ExploreFragmentModule_ProvideScreenFactory(
                    exploreFragmentModuleParam, arg0Provider));
        // The SiteManager comes from the root, so Explore and Cast read the same site list.
        this.explorePresenterProvider =
            DoubleCheck.create(
                new ExplorePresenter_Factory(
                    provideScreenProvider, DaggerAppComponent.this.siteManagerProvider));
        // not scoped: a new FragmentManager lookup on every get()
        this.provideFragmentManagerProvider =
            new ExploreFragmentModule_ProvideFragmentManagerFactory(
                exploreFragmentModuleParam, arg0Provider);
        // The adapter is scoped, so its single instance is kept even though its FragmentManager
        // provider is not cached.
        this.explorePagerAdapterProvider =
            DoubleCheck.create(
                new ExplorePagerAdapter_Factory(
                    DaggerAppComponent.this.provideContextProvider,
                    provideFragmentManagerProvider));
      }

      @Override
      public void inject(ExploreFragment fragment) {
        injectExploreFragment(fragment);
      }

      private ExploreFragment injectExploreFragment(ExploreFragment instance) {
        instance.childFragmentInjector =
            HostActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment();
        instance.hostScreen = HostActivitySubcomponentImpl.this.provideScreenProvider.get();
        instance.screen = provideScreenProvider.get();
        instance.presenter = explorePresenterProvider.get();
        instance.pagerAdapter = explorePagerAdapterProvider.get();
        return instance;
      }
    }

    private final class CastDialogFragmentSubcomponentImpl
        implements HostFragmentsProvider_ContributeCastFragment.CastDialogFragmentSubcomponent {
      private Provider<CastDialogFragment> arg0Provider;

      private Provider<CastScreen> provideScreenProvider;

      private Provider<CastPresenter> castPresenterProvider;

      private CastDialogFragmentSubcomponentImpl(
          CastFragmentModule castFragmentModuleParam,
          CastDialogFragment fragmentParam) {

        initialize(castFragmentModuleParam, fragmentParam);

      }

      private void initialize(
          final CastFragmentModule castFragmentModuleParam,
          final CastDialogFragment fragmentParam) {
        this.arg0Provider = InstanceFactory.create(fragmentParam);
        this.provideScreenProvider =
            DoubleCheck.create(
                new CastFragmentModule_ProvideScreenFactory(
                    castFragmentModuleParam, arg0Provider));
        // This is scoped, so one CastPresenter per dialog. It shares the root SiteManager with
        // Explore.
        this.castPresenterProvider =
            DoubleCheck.create(
                new CastPresenter_Factory(
                    provideScreenProvider, DaggerAppComponent.this.siteManagerProvider));
      }

      @Override
      public void inject(CastDialogFragment fragment) {
        injectCastDialogFragment(fragment);
      }

      private CastDialogFragment injectCastDialogFragment(
          CastDialogFragment instance) {
        instance.childFragmentInjector =
            HostActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment();
        instance.hostScreen = HostActivitySubcomponentImpl.this.provideScreenProvider.get();
        // The screen and the presenter come from the same scoped provider chain, so they share one
        // CastScreen.
        instance.screen = provideScreenProvider.get();
        instance.presenter = castPresenterProvider.get();
        return instance;
      }
    }

    private final class SearchFragmentSubcomponentImpl
        implements HostFragmentsProvider_ContributeSearchFragment.SearchFragmentSubcomponent {
      private Provider<SearchFragment> arg0Provider;

      private Provider<SearchScreen> provideScreenProvider;

      private SearchFragmentSubcomponentImpl(
          SearchFragmentModule searchFragmentModuleParam,
          SearchFragment fragmentParam) {

        initialize(searchFragmentModuleParam, fragmentParam);

      }

      private final class HotFragmentSubcomponentFactory
          implements
              SearchChildFragmentProvider_HotFragmentInjector.HotFragmentSubcomponent.Factory {

        private HotFragmentSubcomponentFactory() {}

        @Override
        public SearchChildFragmentProvider_HotFragmentInjector.HotFragmentSubcomponent create(
            HotFragment fragment) {
          // This rejects a null HotFragment before a module or subcomponent is built.
          if (fragment == null) {
            throw new NullPointerException();
          }
          return new HotFragmentSubcomponentImpl(
              new HotFragmentModule(), fragment);
        }
      }

      private final class HotFragmentSubcomponentImpl
          implements
              SearchChildFragmentProvider_HotFragmentInjector.HotFragmentSubcomponent {
        private Provider<HotFragment> arg0Provider;

        private Provider<HotScreen> provideScreenProvider;

        private Provider<HotPresenter> hotPresenterProvider;

        private Provider<Hot> provideHotProvider;

        private HotFragmentSubcomponentImpl(
            HotFragmentModule hotFragmentModuleParam,
            HotFragment fragmentParam) {

          initialize(hotFragmentModuleParam, fragmentParam);

        }

        private void initialize(
            final HotFragmentModule hotFragmentModuleParam,
            final HotFragment fragmentParam) {
          this.arg0Provider = InstanceFactory.create(fragmentParam);
          // The screen goes first, because both the presenter factory and this fragment's screen
          // field depend on it.
          this.provideScreenProvider =
              DoubleCheck.create(
                  new HotFragmentModule_ProvideScreenFactory(
                      hotFragmentModuleParam, arg0Provider));
          this.hotPresenterProvider =
              DoubleCheck.create(new HotPresenter_Factory(provideScreenProvider));
          // This depends only on the fragment, not on the presenter, so its position after the
          // presenter carries no ordering constraint.
          this.provideHotProvider =
              DoubleCheck.create(
                  new HotFragmentModule_ProvideHotFactory(
                      hotFragmentModuleParam, arg0Provider));
        }

        @Override
        public void inject(HotFragment fragment) {
          injectHotFragment(fragment);
        }

        private HotFragment injectHotFragment(HotFragment instance) {
          // Unlike the other fragments, Hot's children go through the Search subcomponent's
          // injector, not the host activity's. Bindings declared for Search children resolve only
          // here.
          instance.childFragmentInjector =
              SearchFragmentSubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment();
          // This reaches two levels up, so Hot shares the one HostScreen of its activity
          // subcomponent.
          instance.hostScreen = HostActivitySubcomponentImpl.this.provideScreenProvider.get();
          instance.screen = provideScreenProvider.get();
          instance.presenter = hotPresenterProvider.get();
          // This is the scoped SearchScreen of the enclosing Search subcomponent. Every
          // HotFragment injected under one SearchFragment gets that same instance.
          instance.searchScreen = SearchFragmentSubcomponentImpl.this.provideScreenProvider.get();
          instance.hot = provideHotProvider.get();
          return instance;
        }
      }
    }

    /**
     * The Room subcomponent holds a CastScreen provider alongside its own RoomScreen, so both
     * kinds of screen are available within one room.
     */
    private final class RoomFragmentSubcomponentImpl
        implements HostFragmentsProvider_ContributeRoomFragment.RoomFragmentSubcomponent {
      private Provider<RoomFragment> arg0Provider;

      private Provider<CastScreen> provideCastScreenProvider;

      private Provider<RoomScreen> provideScreenProvider;

      private Provider<DanmuFilter> danmuFilterProvider;

      private Provider<RoomAnko> roomAnkoProvider;

      private Provider<RoomPresenter> roomPresenterProvider;

      private RoomFragmentSubcomponentImpl(
          RoomFragmentModule roomFragmentModuleParam,
          RoomFragment fragmentParam) {

        initialize(roomFragmentModuleParam, fragmentParam);

      }
    }
  }
}
