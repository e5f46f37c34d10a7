package com.brinedor.zlive.di;

import androidx.fragment.app.FragmentManager;
import com.brinedor.zlive.InstanceFactory;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import com.brinedor.zlive.data.AnchorRepository;
import com.brinedor.zlive.data.ChannelRepository;
import com.brinedor.zlive.data.SiteManager;
import com.brinedor.zlive.data.VideoInfoLoader;
import com.brinedor.zlive.data.ZLiveApi;
import com.brinedor.zlive.data.usecase.FetchCustomChannels;
import com.brinedor.zlive.data.usecase.ListHistoryRoom;
import com.brinedor.zlive.data.usecase.QueryFollowRooms;
import com.brinedor.zlive.data.usecase.SaveCustomChannels;
import com.brinedor.zlive.di.modules.ComponentsBuilderModule_ContributeHostActivity;
import com.brinedor.zlive.screen.follow.FollowFragment;
import com.brinedor.zlive.screen.follow.FollowFragmentModule;
import com.brinedor.zlive.screen.follow.FollowPagerAdapter;
import com.brinedor.zlive.screen.follow.FollowPresenter;
import com.brinedor.zlive.screen.follow.FollowScreen;
import com.brinedor.zlive.screen.follow.FollowTabFragmentProvider_FollowTabFragmentInjector;
import com.brinedor.zlive.screen.follow.single.SingleFollowFragment;
import com.brinedor.zlive.screen.follow.single.SingleFollowFragmentModule;
import com.brinedor.zlive.screen.follow.single.SingleFollowFragmentModule_ProvideQueryFollowRoomsFactory;
import com.brinedor.zlive.screen.follow.single.SingleFollowFragmentModule_ProvideScreenFactory;
import com.brinedor.zlive.screen.follow.single.SingleFollowPresenter;
import com.brinedor.zlive.screen.follow.single.SingleFollowPresenter_Factory;
import com.brinedor.zlive.screen.follow.single.SingleFollowScreen;
import com.brinedor.zlive.screen.history.HistoryFragment;
import com.brinedor.zlive.screen.history.HistoryFragmentModule;
import com.brinedor.zlive.screen.history.HistoryFragmentModule_ProvideScreenFactory;
import com.brinedor.zlive.screen.history.HistoryFragmentModule_ProvideUsecaseFactory;
import com.brinedor.zlive.screen.history.HistoryPresenter;
import com.brinedor.zlive.screen.history.HistoryPresenter_Factory;
import com.brinedor.zlive.screen.history.HistoryScreen;
import com.brinedor.zlive.screen.home.custom.CustomFragment;
import com.brinedor.zlive.screen.home.custom.CustomFragmentModule;
import com.brinedor.zlive.screen.home.custom.CustomFragmentModule_ProvideScreenFactory;
import com.brinedor.zlive.screen.home.custom.CustomFragmentModule_ProvideSyncUsecaseFactory;
import com.brinedor.zlive.screen.home.custom.CustomPresenter;
import com.brinedor.zlive.screen.home.custom.CustomPresenter_Factory;
import com.brinedor.zlive.screen.home.custom.CustomScreen;
import com.brinedor.zlive.screen.host.HostActivity;
import com.brinedor.zlive.screen.host.HostFragmentsProvider_ContributeCustomFragment;
import com.brinedor.zlive.screen.host.HostFragmentsProvider_ContributeFollowFragment;
import com.brinedor.zlive.screen.host.HostFragmentsProvider_ContributeHistoryFragment;
import com.brinedor.zlive.screen.host.HostFragmentsProvider_ContributeSettingFragment;
import com.brinedor.zlive.screen.host.HostFragmentsProvider_ContributeSingleFollowFragment;
import com.brinedor.zlive.screen.host.HostScreen;
import com.brinedor.zlive.screen.setting.SettingFragment;
import com.brinedor.zlive.screen.setting.SettingFragmentModule;
import com.brinedor.zlive.screen.setting.SettingFragmentModule_ProvideScreenFactory;
import com.brinedor.zlive.screen.setting.SettingPresenter;
import com.brinedor.zlive.screen.setting.SettingPresenter_Factory;
import com.brinedor.zlive.screen.setting.SettingScreen;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Collections;

/**
 * Root object graph. Fragment subcomponents are non-static inner classes, so they reach app-wide
 * providers through DaggerAppComponent.this and the host activity's providers through
 * HostActivitySubcomponentImpl.this.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * These app-wide providers are shared by every fragment subcomponent. They must already be set
   * when a subcomponent is created, because each initialize method copies the references it finds
   * at that moment into new factories.
   */
  private Provider<ZLiveApi> provideZLiveApiProvider;

  private Provider<ChannelRepository> channelRepositoryProvider;

  private Provider<FetchCustomChannels> fetchCustomChannelsProvider;

  private Provider<AnchorRepository> anchorRepositoryProvider;

  private Provider<SiteManager> siteManagerProvider;

  private Provider<VideoInfoLoader> videoInfoLoaderProvider;

  /**
   * One instance exists per HostActivity. Every fragment subcomponent below takes its hostScreen
   * from this object's provideScreenProvider, so all fragments under one activity see that
   * activity's screen.
   */
  private final class HostActivitySubcomponentImpl
      implements ComponentsBuilderModule_ContributeHostActivity.HostActivitySubcomponent {
    private Provider<HostActivity> activityProvider;

    private Provider<HostScreen> provideScreenProvider;

    private final class FollowFragmentSubcomponentImpl
        implements HostFragmentsProvider_ContributeFollowFragment.FollowFragmentSubcomponent {
      private Provider<FollowFragment> fragmentProvider;

      private Provider<FollowPresenter> followPresenterProvider;

      private Provider<FollowScreen> provideScreenProvider;

      private Provider<FragmentManager> provideFragmentManagerProvider;

      private Provider<FollowPagerAdapter> followPagerAdapterProvider;

      /**
       * Keeps a factory for tab fragment subcomponents, so tabs nested inside FollowFragment can
       * be injected through this subcomponent's own dispatching injector.
       */
      private Provider<FollowTabFragmentProvider_FollowTabFragmentInjector.FollowTabFragmentSubcomponent.Factory> followTabFragmentSubcomponentFactoryProvider;

      private FollowFragmentSubcomponentImpl(FollowFragmentModule module, FollowFragment fragment) {
        initialize(module, fragment);
      }

      private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
        // Child fragments are resolved only by class key. The string-keyed map is always empty
        // here.
        return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
      }
    }

    private final class SettingFragmentSubcomponentFactory
        implements HostFragmentsProvider_ContributeSettingFragment.SettingFragmentSubcomponent.Factory {
      private SettingFragmentSubcomponentFactory() {}

      @Override
      public HostFragmentsProvider_ContributeSettingFragment.SettingFragmentSubcomponent create(SettingFragment fragment) {
        // A null fragment is rejected before any subcomponent exists, so InstanceFactory is never
        // asked to wrap a missing fragment on this path.
        if (fragment == null) {
          throw new NullPointerException();
        }
        // A new module is built on every create call, so two fragment instances never share module
        // state.
        return new SettingFragmentSubcomponentImpl(new SettingFragmentModule(), fragment);
      }
    }

    private final class SettingFragmentSubcomponentImpl
        implements HostFragmentsProvider_ContributeSettingFragment.SettingFragmentSubcomponent {
      private Provider<SettingFragment> fragmentProvider;

      private Provider<SettingScreen> provideScreenProvider;

      private Provider<SettingPresenter> settingPresenterProvider;

      private SettingFragmentSubcomponentImpl(SettingFragmentModule module, SettingFragment fragment) {
        initialize(module, fragment);
      }

      private void initialize(final SettingFragmentModule settingFragmentModuleParam,
          final SettingFragment settingFragmentParam) {
        // Wraps the given fragment so module factories can depend on it like any other provider.
        this.fragmentProvider = InstanceFactory.create(settingFragmentParam);
        this.provideScreenProvider = DoubleCheck.provider(new SettingFragmentModule_ProvideScreenFactory(settingFragmentModuleParam, fragmentProvider));
        // provideScreenProvider must be assigned before this line. The presenter factory captures
        // the field's current value, so swapping these two assignments would hand it null.
        this.settingPresenterProvider = DoubleCheck.provider(new SettingPresenter_Factory(provideScreenProvider));
      }

      private SettingFragment injectSettingFragment(SettingFragment instance) {
        instance.childFragmentInjector = HostActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment();
        // The qualifier matters. This subcomponent has its own provideScreenProvider field, so the
        // unqualified name on the next line yields the fragment's screen, and this one yields the
        // host activity's screen.
        instance.hostScreen = HostActivitySubcomponentImpl.this.provideScreenProvider.get();
        instance.screen = provideScreenProvider.get();
        instance.presenter = settingPresenterProvider.get();
        return instance;
      }

      @Override
      public void inject(SettingFragment fragment) {
        injectSettingFragment(fragment);
      }
    }

    private final class HistoryFragmentSubcomponentFactory
        implements HostFragmentsProvider_ContributeHistoryFragment.HistoryFragmentSubcomponent.Factory {
      private HistoryFragmentSubcomponentFactory() {}

      @Override
      public HostFragmentsProvider_ContributeHistoryFragment.HistoryFragmentSubcomponent create(HistoryFragment fragment) {
        // Same null rule as the other factories. A null fragment fails here, not later during
        // injection.
        if (fragment == null) {
          throw new NullPointerException();
        }
        return new HistoryFragmentSubcomponentImpl(new HistoryFragmentModule(), fragment);
      }
    }

    private final class HistoryFragmentSubcomponentImpl
        implements HostFragmentsProvider_ContributeHistoryFragment.HistoryFragmentSubcomponent {
      private Provider<HistoryFragment> fragmentProvider;

      private Provider<HistoryScreen> provideScreenProvider;

      private Provider<ListHistoryRoom> provideUsecaseProvider;

      private Provider<HistoryPresenter> historyPresenterProvider;

      private HistoryFragmentSubcomponentImpl(HistoryFragmentModule module, HistoryFragment fragment) {
        initialize(module, fragment);
      }

      private void initialize(final HistoryFragmentModule historyFragmentModuleParam,
          final HistoryFragment historyFragmentParam) {
        this.fragmentProvider = InstanceFactory.create(historyFragmentParam);
        this.provideScreenProvider = DoubleCheck.provider(new HistoryFragmentModule_ProvideScreenFactory(historyFragmentModuleParam, fragmentProvider));
        // This use case is built from the module alone and never sees the fragment, yet it is
        // still wrapped per subcomponent like the screen and presenter.
        this.provideUsecaseProvider = DoubleCheck.provider(new HistoryFragmentModule_ProvideUsecaseFactory(historyFragmentModuleParam));
        // Mixes the app-wide video loader with this subcomponent's screen and use case. Both local
        // providers must be assigned above first, or the factory captures null.
        this.historyPresenterProvider = DoubleCheck.provider(new HistoryPresenter_Factory(DaggerAppComponent.this.videoInfoLoaderProvider, provideScreenProvider, provideUsecaseProvider));
      }

      private HistoryFragment injectHistoryFragment(HistoryFragment instance) {
        instance.childFragmentInjector = HostActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment();
        instance.hostScreen = HostActivitySubcomponentImpl.this.provideScreenProvider.get();
        instance.screen = provideScreenProvider.get();
        instance.presenter = historyPresenterProvider.get();
        return instance;
      }

      @Override
      public void inject(HistoryFragment fragment) {
        injectHistoryFragment(fragment);
      }
    }

    private final class CustomFragmentSubcomponentFactory
        implements HostFragmentsProvider_ContributeCustomFragment.CustomFragmentSubcomponent.Factory {
      private CustomFragmentSubcomponentFactory() {}

      @Override
      public HostFragmentsProvider_ContributeCustomFragment.CustomFragmentSubcomponent create(CustomFragment fragment) {
        if (fragment == null) {
          throw new NullPointerException();
        }
        return new CustomFragmentSubcomponentImpl(new CustomFragmentModule(), fragment);
      }
    }

    private final class CustomFragmentSubcomponentImpl
        implements HostFragmentsProvider_ContributeCustomFragment.CustomFragmentSubcomponent {
      private Provider<CustomFragment> fragmentProvider;

      private Provider<CustomScreen> provideScreenProvider;

      private Provider<SaveCustomChannels> provideSyncUsecaseProvider;

      private Provider<CustomPresenter> customPresenterProvider;

      private CustomFragmentSubcomponentImpl(CustomFragmentModule module, CustomFragment fragment) {
        initialize(module, fragment);
      }

      private void initialize(final CustomFragmentModule customFragmentModuleParam,
          final CustomFragment customFragmentParam) {
        this.fragmentProvider = InstanceFactory.create(customFragmentParam);
        this.provideScreenProvider = DoubleCheck.provider(new CustomFragmentModule_ProvideScreenFactory(customFragmentModuleParam, fragmentProvider));
        // The app-wide ZLiveApi and channel repository providers feed the sync use case. The same
        // ZLiveApi provider is passed again to the presenter on the next line.
        this.provideSyncUsecaseProvider = DoubleCheck.provider(new CustomFragmentModule_ProvideSyncUsecaseFactory(customFragmentModuleParam, DaggerAppComponent.this.provideZLiveApiProvider, DaggerAppComponent.this.channelRepositoryProvider));
        // Depends on provideScreenProvider and provideSyncUsecaseProvider, so it must stay after
        // both assignments.
        this.customPresenterProvider = DoubleCheck.provider(new CustomPresenter_Factory(provideScreenProvider, DaggerAppComponent.this.fetchCustomChannelsProvider, provideSyncUsecaseProvider, DaggerAppComponent.this.provideZLiveApiProvider));
      }

      private CustomFragment injectCustomFragment(CustomFragment instance) {
        instance.childFragmentInjector = HostActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment();
        instance.hostScreen = HostActivitySubcomponentImpl.this.provideScreenProvider.get();
        instance.screen = provideScreenProvider.get();
        instance.presenter = customPresenterProvider.get();
        // Only the custom fragment also receives the app-wide SiteManager directly, not through
        // its presenter.
        instance.siteManager = DaggerAppComponent.this.siteManagerProvider.get();
        return instance;
      }

      @Override
      public void inject(CustomFragment fragment) {
        injectCustomFragment(fragment);
      }
    }

    private final class SingleFollowFragmentSubcomponentFactory
        implements HostFragmentsProvider_ContributeSingleFollowFragment.SingleFollowFragmentSubcomponent.Factory {
      private SingleFollowFragmentSubcomponentFactory() {}

      @Override
      public HostFragmentsProvider_ContributeSingleFollowFragment.SingleFollowFragmentSubcomponent create(SingleFollowFragment fragment) {
        if (fragment == null) {
          throw new NullPointerException();
        }
        return new SingleFollowFragmentSubcomponentImpl(new SingleFollowFragmentModule(), fragment);
      }
    }

    private final class SingleFollowFragmentSubcomponentImpl
        implements HostFragmentsProvider_ContributeSingleFollowFragment.SingleFollowFragmentSubcomponent {
      private Provider<SingleFollowFragment> fragmentProvider;

      private Provider<SingleFollowScreen> provideScreenProvider;

      private Provider<QueryFollowRooms> provideQueryFollowRoomsProvider;

      private Provider<SingleFollowPresenter> singleFollowPresenterProvider;

      private SingleFollowFragmentSubcomponentImpl(SingleFollowFragmentModule module,
          SingleFollowFragment fragment) {
        initialize(module, fragment);
      }

      private void initialize(final SingleFollowFragmentModule singleFollowFragmentModuleParam,
          final SingleFollowFragment singleFollowFragmentParam) {
        this.fragmentProvider = InstanceFactory.create(singleFollowFragmentParam);
        this.provideScreenProvider = DoubleCheck.provider(new SingleFollowFragmentModule_ProvideScreenFactory(singleFollowFragmentModuleParam, fragmentProvider));
        // anchorRepositoryProvider goes both into this query use case and, on the next line,
        // straight into the presenter.
        this.provideQueryFollowRoomsProvider = DoubleCheck.provider(new SingleFollowFragmentModule_ProvideQueryFollowRoomsFactory(singleFollowFragmentModuleParam, DaggerAppComponent.this.anchorRepositoryProvider, DaggerAppComponent.this.provideZLiveApiProvider));
        // Must follow the screen and query assignments, since their current field values are
        // captured here.
        this.singleFollowPresenterProvider = DoubleCheck.provider(new SingleFollowPresenter_Factory(provideScreenProvider, provideQueryFollowRoomsProvider, DaggerAppComponent.this.anchorRepositoryProvider));
      }

      private SingleFollowFragment injectSingleFollowFragment(SingleFollowFragment instance) {
        // Each fragment gets its child-fragment injector from the host activity subcomponent, not
        // from its own subcomponent.
        instance.childFragmentInjector = HostActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment();
        instance.hostScreen = HostActivitySubcomponentImpl.this.provideScreenProvider.get();
        instance.screen = provideScreenProvider.get();
        instance.presenter = singleFollowPresenterProvider.get();
        return instance;
      }

      @Override
      public void inject(SingleFollowFragment fragment) {
        injectSingleFollowFragment(fragment);
      }
    }
  }
}
