package com.brinedor.zlive.di;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import dagger.internal.DoubleCheck;
import com.brinedor.zlive.InstanceFactory;
import javax.inject.Provider;
import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.android.NetStat;
import com.brinedor.zlive.data.AnchorRepository;
import com.brinedor.zlive.data.ChannelRepository;
import com.brinedor.zlive.data.SiteManager;
import com.brinedor.zlive.data.VideoInfoLoader;
import com.brinedor.zlive.data.ZLiveApi;
import com.brinedor.zlive.data.db.CustomChannel;
import com.brinedor.zlive.data.source.SerializeModule;
import com.brinedor.zlive.data.source.SourceModule;
import com.brinedor.zlive.data.usecase.FetchCustomChannels;
import com.brinedor.zlive.data.usecase.FetchRooms;
import com.brinedor.zlive.di.modules.AppModule;
import com.brinedor.zlive.di.modules.ComponentsBuilderModule_ContributeHostActivity;
import com.brinedor.zlive.di.modules.NetModule;
import com.brinedor.zlive.di.modules.PlatformModule;
import com.brinedor.zlive.di.modules.PlayerModule;
import com.brinedor.zlive.player.Playback;
import com.brinedor.zlive.screen.cast.CastScreen;
import com.brinedor.zlive.screen.customchannel.CustomChannelFragment;
import com.brinedor.zlive.screen.customchannel.CustomChannelFragmentModule;
import com.brinedor.zlive.screen.customchannel.CustomChannelFragmentModule_ProvideChannelFactory;
import com.brinedor.zlive.screen.customchannel.CustomChannelFragmentModule_ProvidePageUsecaseFactory;
import com.brinedor.zlive.screen.customchannel.CustomChannelFragmentModule_ProvideScreenFactory;
import com.brinedor.zlive.screen.customchannel.CustomChannelPresenter;
import com.brinedor.zlive.screen.customchannel.CustomChannelPresenter_Factory;
import com.brinedor.zlive.screen.customchannel.CustomChannelScreen;
import com.brinedor.zlive.screen.home.HomeFragment;
import com.brinedor.zlive.screen.home.HomeFragmentModule;
import com.brinedor.zlive.screen.home.HomeFragmentModule_ProvideFragmentManagerFactory;
import com.brinedor.zlive.screen.home.HomeFragmentModule_ProvideScreenFactory;
import com.brinedor.zlive.screen.home.HomePagerAdapter;
import com.brinedor.zlive.screen.home.HomePagerAdapter_Factory;
import com.brinedor.zlive.screen.home.HomePresenter;
import com.brinedor.zlive.screen.home.HomePresenter_Factory;
import com.brinedor.zlive.screen.home.HomeScreen;
import com.brinedor.zlive.screen.host.HostActivity;
import com.brinedor.zlive.screen.host.HostFragmentsProvider_ContributeChannelFragment;
import com.brinedor.zlive.screen.host.HostFragmentsProvider_ContributeRoomFragment;
import com.brinedor.zlive.screen.host.HostFragmentsProvider_ContributeTimelineFragment;
import com.brinedor.zlive.screen.host.HostScreen;
import com.brinedor.zlive.screen.host.HostScreenModule;
import com.brinedor.zlive.screen.room.RoomAnko;
import com.brinedor.zlive.screen.room.RoomAnko_Factory;
import com.brinedor.zlive.screen.room.RoomFragment;
import com.brinedor.zlive.screen.room.RoomFragmentModule;
import com.brinedor.zlive.screen.room.RoomFragmentModule_ProvideCastScreenFactory;
import com.brinedor.zlive.screen.room.RoomFragmentModule_ProvideScreenFactory;
import com.brinedor.zlive.screen.room.RoomPresenter;
import com.brinedor.zlive.screen.room.RoomPresenter_Factory;
import com.brinedor.zlive.screen.room.RoomScreen;
import com.brinedor.zlive.widget.DanmuFilter;
import com.brinedor.zlive.widget.DanmuFilter_Factory;

/**
 * Holds the app-wide providers. The fragment subcomponents read these fields when they are built,
 * so each one must be assigned before any HostActivity subcomponent is created.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<ZLiveApi> provideZLiveApiProvider;

  private Provider<ChannelRepository> channelRepositoryProvider;

  private Provider<AnchorRepository> anchorRepositoryProvider;

  private Provider<Context> provideContextProvider;

  private Provider<NetStat> netStatProvider;

  private Provider<Playback> providePlaybackProvider;

  private Provider<SiteManager> siteManagerProvider;

  private Provider<VideoInfoLoader> videoInfoLoaderProvider;

  private Provider<FetchCustomChannels> fetchCustomChannelsProvider;

  /**
   * Scope for one HostActivity. Fragment subcomponents are nested inside it so they can reach both
   * this class's provideScreenProvider and the outer app-wide fields.
   */
  private final class HostActivitySubcomponentImpl
      implements ComponentsBuilderModule_ContributeHostActivity.HostActivitySubcomponent {
    private Provider<HostActivity> activityProvider;

    private Provider<HostScreen> provideScreenProvider;

    private final class HomeFragmentSubcomponentFactory
        implements HostFragmentsProvider_ContributeTimelineFragment.HomeFragmentSubcomponent.Factory {
      private HomeFragmentSubcomponentFactory() {}

      @Override
      public HostFragmentsProvider_ContributeTimelineFragment.HomeFragmentSubcomponent create(HomeFragment instance) {
        // Rejects null so a subcomponent never holds a null fragment. The exception carries no
        // message.
        if (instance == null) {
          throw new NullPointerException();
        }
        // Each create call builds a fresh HomeFragmentModule, so no module state is shared between
        // fragment instances.
        return new HomeFragmentSubcomponentImpl(new HomeFragmentModule(), instance);
      }
    }

    private final class HomeFragmentSubcomponentImpl
        implements HostFragmentsProvider_ContributeTimelineFragment.HomeFragmentSubcomponent {
      private Provider<HomeFragment> fragmentProvider;

      private Provider<HomeScreen> provideScreenProvider;

      private Provider<HomePresenter> homePresenterProvider;

      private Provider<FragmentManager> provideFragmentManagerProvider;

      private Provider<HomePagerAdapter> homePagerAdapterProvider;

      private HomeFragmentSubcomponentImpl(HomeFragmentModule homeFragmentModule, HomeFragment fragment) {
        initialize(homeFragmentModule, fragment);
      }

      private void initialize(HomeFragmentModule homeFragmentModule, HomeFragment fragment) {
        this.fragmentProvider = InstanceFactory.create(fragment);
        this.provideScreenProvider = DoubleCheck.provider(new HomeFragmentModule_ProvideScreenFactory(homeFragmentModule, fragmentProvider));
        this.homePresenterProvider = DoubleCheck.provider(new HomePresenter_Factory(provideScreenProvider, fetchCustomChannelsProvider, channelRepositoryProvider));
        // Unlike its neighbours, this provider is not wrapped in DoubleCheck.provider, so every
        // get() goes straight to the module factory.
        this.provideFragmentManagerProvider = new HomeFragmentModule_ProvideFragmentManagerFactory(homeFragmentModule, fragmentProvider);
        this.homePagerAdapterProvider = DoubleCheck.provider(new HomePagerAdapter_Factory(provideContextProvider, provideFragmentManagerProvider));
      }

      private HomeFragment injectHomeFragment(HomeFragment instance) {
        // The HostActivitySubcomponentImpl.this qualifier is required. Without it,
        // provideScreenProvider resolves to this fragment's own HomeScreen provider, not the
        // activity's HostScreen one.
        instance.childFragmentInjector = HostActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment();
        instance.hostScreen = HostActivitySubcomponentImpl.this.provideScreenProvider.get();
        instance.screen = provideScreenProvider.get();
        instance.presenter = homePresenterProvider.get();
        instance.pagerAdapter = homePagerAdapterProvider.get();
        return instance;
      }

      @Override
      public void inject(HomeFragment instance) {
        // The returned instance is discarded. Injection works by setting the fragment's fields in
        // place.
        injectHomeFragment(instance);
      }
    }

    private final class CustomChannelFragmentSubcomponentFactory
        implements HostFragmentsProvider_ContributeChannelFragment.CustomChannelFragmentSubcomponent.Factory {
      private CustomChannelFragmentSubcomponentFactory() {}

      @Override
      public HostFragmentsProvider_ContributeChannelFragment.CustomChannelFragmentSubcomponent create(CustomChannelFragment instance) {
        if (instance == null) {
          throw new NullPointerException();
        }
        return new CustomChannelFragmentSubcomponentImpl(new CustomChannelFragmentModule(), instance);
      }
    }

    private final class CustomChannelFragmentSubcomponentImpl
        implements HostFragmentsProvider_ContributeChannelFragment.CustomChannelFragmentSubcomponent {
      private Provider<CustomChannelFragment> fragmentProvider;

      private Provider<CustomChannelScreen> provideScreenProvider;

      private Provider<CustomChannel> provideChannelProvider;

      private Provider<FetchRooms> providePageUsecaseProvider;

      private Provider<CustomChannelPresenter> customChannelPresenterProvider;

      private CustomChannelFragmentSubcomponentImpl(CustomChannelFragmentModule customChannelFragmentModule,
          CustomChannelFragment fragment) {
        initialize(customChannelFragmentModule, fragment);
      }

      private void initialize(CustomChannelFragmentModule customChannelFragmentModule,
          CustomChannelFragment fragment) {
        this.fragmentProvider = InstanceFactory.create(fragment);
        this.provideScreenProvider = DoubleCheck.provider(new CustomChannelFragmentModule_ProvideScreenFactory(customChannelFragmentModule, fragmentProvider));
        this.provideChannelProvider = DoubleCheck.provider(new CustomChannelFragmentModule_ProvideChannelFactory(customChannelFragmentModule, fragmentProvider));
        this.providePageUsecaseProvider = DoubleCheck.provider(new CustomChannelFragmentModule_ProvidePageUsecaseFactory(customChannelFragmentModule, provideZLiveApiProvider, provideChannelProvider));
        // The presenter and the page use case both hold the same provideChannelProvider field.
        this.customChannelPresenterProvider = DoubleCheck.provider(new CustomChannelPresenter_Factory(provideScreenProvider, providePageUsecaseProvider, videoInfoLoaderProvider, provideChannelProvider));
      }

      private CustomChannelFragment injectCustomChannelFragment(CustomChannelFragment instance) {
        instance.childFragmentInjector = HostActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment();
        instance.hostScreen = HostActivitySubcomponentImpl.this.provideScreenProvider.get();
        instance.screen = provideScreenProvider.get();
        instance.presenter = customChannelPresenterProvider.get();
        return instance;
      }

      @Override
      public void inject(CustomChannelFragment instance) {
        injectCustomChannelFragment(instance);
      }
    }

    private final class RoomFragmentSubcomponentFactory
        implements HostFragmentsProvider_ContributeRoomFragment.RoomFragmentSubcomponent.Factory {
      private RoomFragmentSubcomponentFactory() {}

      @Override
      public HostFragmentsProvider_ContributeRoomFragment.RoomFragmentSubcomponent create(RoomFragment instance) {
        if (instance == null) {
          throw new NullPointerException();
        }
        return new RoomFragmentSubcomponentImpl(new RoomFragmentModule(), instance);
      }
    }

    private final class RoomFragmentSubcomponentImpl
        implements HostFragmentsProvider_ContributeRoomFragment.RoomFragmentSubcomponent {
      private Provider<RoomFragment> fragmentProvider;

      private Provider<RoomScreen> provideScreenProvider;

      private Provider<DanmuFilter> danmuFilterProvider;

      private Provider<RoomPresenter> roomPresenterProvider;

      private Provider<CastScreen> provideCastScreenProvider;

      private Provider<RoomAnko> roomAnkoProvider;

      private RoomFragmentSubcomponentImpl(RoomFragmentModule roomFragmentModule, RoomFragment fragment) {
        initialize(roomFragmentModule, fragment);
      }

      private void initialize(RoomFragmentModule roomFragmentModule, RoomFragment fragment) {
        this.fragmentProvider = InstanceFactory.create(fragment);
        this.provideScreenProvider = DoubleCheck.provider(new RoomFragmentModule_ProvideScreenFactory(roomFragmentModule, fragmentProvider));
        this.danmuFilterProvider = DoubleCheck.provider(DanmuFilter_Factory.create());
        this.roomPresenterProvider = DoubleCheck.provider(RoomPresenter_Factory.create(provideScreenProvider, videoInfoLoaderProvider, anchorRepositoryProvider, provideZLiveApiProvider, siteManagerProvider, netStatProvider, danmuFilterProvider));
        this.provideCastScreenProvider = DoubleCheck.provider(new RoomFragmentModule_ProvideCastScreenFactory(roomFragmentModule, fragmentProvider));
        // Assigned after both roomPresenterProvider and provideScreenProvider, since
        // RoomAnko_Factory takes both.
        this.roomAnkoProvider = DoubleCheck.provider(new RoomAnko_Factory(roomPresenterProvider, provideScreenProvider));
      }

      private RoomFragment injectRoomFragment(RoomFragment instance) {
        instance.childFragmentInjector = HostActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment();
        // hostScreen comes from the enclosing activity scope, while screen on the next line comes
        // from this fragment's scope.
        instance.hostScreen = HostActivitySubcomponentImpl.this.provideScreenProvider.get();
        instance.screen = provideScreenProvider.get();
        instance.presenter = roomPresenterProvider.get();
        // netStat, player and siteManager come from the app-level fields through
        // DaggerAppComponent.this, not from anything the fragment module provides.
        instance.netStat = DaggerAppComponent.this.netStatProvider.get();
        // Only a lazy handle is stored, and get() is not called here. So provideCastScreenProvider
        // is not invoked during injection.
        instance.castDialog = DoubleCheck.lazy(provideCastScreenProvider);
        instance.player = DaggerAppComponent.this.providePlaybackProvider.get();
        instance.siteManager = DaggerAppComponent.this.siteManagerProvider.get();
        // Set last. Its provider reuses the same presenter and screen providers used for the
        // fields above.
        instance.ui = roomAnkoProvider.get();
        return instance;
      }

      @Override
      public void inject(RoomFragment instance) {
        injectRoomFragment(instance);
      }
    }
  }

  private final class HostActivitySubcomponentFactory
      implements ComponentsBuilderModule_ContributeHostActivity.HostActivitySubcomponent.Factory {
    private HostActivitySubcomponentFactory() {}

    @Override
    public ComponentsBuilderModule_ContributeHostActivity.HostActivitySubcomponent create(HostActivity activity) {
      if (activity == null) {
        throw new NullPointerException();
      }
      // A new HostScreenModule is created for every activity, so each HostActivity gets its own
      // screen provider chain.
      return new HostActivitySubcomponentImpl(new HostScreenModule(), activity);
    }
  }

  /**
   * seedInstance must be called before build. Nulls are rejected in seedInstance itself, so the
   * check in build only catches the never-called case.
   */
  private static final class Builder extends AppComponent.Builder {
    private ZApp seedInstance;

    private Builder() {}

    @Override
    public AppComponent build() {
      // fails when seedInstance was never set
      dagger.android.O000000o.O000000o(seedInstance, ZApp.class);
      // Every build call creates new module instances and a separate component. Two builds share
      // no providers.
      return new DaggerAppComponent(new AppModule(), new NetModule(), new PlatformModule(), new SerializeModule(), new SourceModule(), new PlayerModule(), seedInstance);
    }

    @Override
    public void seedInstance(ZApp instance) {
      if (instance == null) {
        throw new NullPointerException();
      }
      // A second call overwrites the earlier instance. Only the last one passed in reaches the
      // component.
      this.seedInstance = instance;
    }
  }
}
