package com.brinedor.zlive.di;

import com.brinedor.zlive.InstanceFactory;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import com.brinedor.zlive.data.AnchorRepository;
import com.brinedor.zlive.data.PageUsecase;
import com.brinedor.zlive.data.SiteManager;
import com.brinedor.zlive.data.VideoInfoLoader;
import com.brinedor.zlive.data.ZLiveApi;
import com.brinedor.zlive.data.model.Channel;
import com.brinedor.zlive.data.model.Room;
import com.brinedor.zlive.data.usecase.FetchBlockedSites;
import com.brinedor.zlive.data.usecase.ListBlockedRoom;
import com.brinedor.zlive.di.modules.ComponentsBuilderModule_ContributeHostActivity;
import com.brinedor.zlive.screen.blocked.channel.BlockedChannelFragment;
import com.brinedor.zlive.screen.blocked.channel.BlockedChannelFragmentModule;
import com.brinedor.zlive.screen.blocked.channel.BlockedChannelFragmentModule_ProvideScreenFactory;
import com.brinedor.zlive.screen.blocked.channel.BlockedChannelFragmentModule_ProvideUsecaseFactory;
import com.brinedor.zlive.screen.blocked.channel.BlockedChannelPresenter;
import com.brinedor.zlive.screen.blocked.channel.BlockedChannelPresenter_Factory;
import com.brinedor.zlive.screen.blocked.channel.BlockedChannelScreen;
import com.brinedor.zlive.screen.blocked.room.BlockedRoomFragment;
import com.brinedor.zlive.screen.blocked.room.BlockedRoomFragmentModule;
import com.brinedor.zlive.screen.blocked.room.BlockedRoomFragmentModule_ProvideScreenFactory;
import com.brinedor.zlive.screen.blocked.room.BlockedRoomFragmentModule_ProvideUsecaseFactory;
import com.brinedor.zlive.screen.blocked.room.BlockedRoomPresenter;
import com.brinedor.zlive.screen.blocked.room.BlockedRoomPresenter_Factory;
import com.brinedor.zlive.screen.blocked.room.BlockedRoomScreen;
import com.brinedor.zlive.screen.blocked.site.BlockedSiteFragment;
import com.brinedor.zlive.screen.blocked.site.BlockedSiteFragmentModule;
import com.brinedor.zlive.screen.blocked.site.BlockedSiteFragmentModule_ProvideScreenFactory;
import com.brinedor.zlive.screen.blocked.site.BlockedSiteFragmentModule_ProvideUsecaseFactory;
import com.brinedor.zlive.screen.blocked.site.BlockedSitePresenter;
import com.brinedor.zlive.screen.blocked.site.BlockedSitePresenter_Factory;
import com.brinedor.zlive.screen.blocked.site.BlockedSiteScreen;
import com.brinedor.zlive.screen.host.HostActivity;
import com.brinedor.zlive.screen.host.HostFragmentsProvider_ContributeBlockedChannelFragment;
import com.brinedor.zlive.screen.host.HostFragmentsProvider_ContributeBlockedRoomFragment;
import com.brinedor.zlive.screen.host.HostFragmentsProvider_ContributeBlockedSiteFragment;
import com.brinedor.zlive.screen.host.HostFragmentsProvider_ContributePreferFragment;
import com.brinedor.zlive.screen.host.HostFragmentsProvider_ContributeSettingFragment;
import com.brinedor.zlive.screen.host.HostFragmentsProvider_ContributeThemeFragment;
import com.brinedor.zlive.screen.host.HostPresenter;
import com.brinedor.zlive.screen.host.HostScreen;
import com.brinedor.zlive.screen.host.HostScreenModule;
import com.brinedor.zlive.screen.prefer.PreferDialogFragment;
import com.brinedor.zlive.screen.prefer.PreferFragmentModule;
import com.brinedor.zlive.screen.prefer.PreferFragmentModule_ProvideScreenFactory;
import com.brinedor.zlive.screen.prefer.PreferFragmentModule_ProvideUsecaseFactory;
import com.brinedor.zlive.screen.prefer.PreferPresenter;
import com.brinedor.zlive.screen.prefer.PreferPresenter_Factory;
import com.brinedor.zlive.screen.prefer.PreferScreen;
import com.brinedor.zlive.screen.setting.SettingFragment;
import com.brinedor.zlive.screen.setting.SettingFragmentModule;
import com.brinedor.zlive.screen.setting.SettingPresenter;
import com.brinedor.zlive.screen.setting.SettingScreen;
import com.brinedor.zlive.screen.theme.ThemeFragment;
import com.brinedor.zlive.screen.theme.ThemeFragmentModule;
import com.brinedor.zlive.screen.theme.ThemeFragmentModule_ProvideScreenFactory;
import com.brinedor.zlive.screen.theme.ThemePresenter;
import com.brinedor.zlive.screen.theme.ThemePresenter_Factory;
import com.brinedor.zlive.screen.theme.ThemeScreen;

/**
 * App-level dependency graph. The four providers below are shared by every activity and fragment
 * subcomponent nested in this class, which reach them through DaggerAppComponent.this.
 */
public final class DaggerAppComponent implements AppComponent  {
    private Provider<AnchorRepository> anchorRepositoryProvider;

    private Provider<ZLiveApi> provideZLiveApiProvider;

    private Provider<SiteManager> siteManagerProvider;

    private Provider<VideoInfoLoader> videoInfoLoaderProvider;

    /**
     * Graph for one HostActivity. The fragment subcomponents nested here read its screen provider,
     * so every fragment in the activity gets the same HostScreen provider as its hostScreen.
     */
    private final class HostActivitySubcomponentImpl implements ComponentsBuilderModule_ContributeHostActivity.HostActivitySubcomponent {
        private Provider<HostActivity> arg0Provider;

        private Provider<HostScreen> provideScreenProvider;

        private Provider<HostPresenter> hostPresenterProvider;

        /**
         * The constructor is private, so only code inside DaggerAppComponent can build this
         * subcomponent.
         */
        private HostActivitySubcomponentImpl(HostScreenModule module, HostActivity activityParam) {
            initialize(module, activityParam);
        }

        /**
         * Fills the activity's fields in place and returns the same instance. Every field is
         * overwritten on each call.
         */
        private HostActivity injectHostActivity(HostActivity instance) {
            // The two fragment injectors come from separate methods, one for support fragments and
            // one for framework fragments. Keep them matched to their fields.
            instance.supportFragmentInjector = getDispatchingAndroidInjectorOfFragment();
            instance.frameworkFragmentInjector = getDispatchingAndroidInjectorOfFragment2();
            instance.screen = provideScreenProvider.get();
            instance.presenter = hostPresenterProvider.get();
            // The SiteManager comes from the app-level provider, not from this subcomponent.
            instance.siteManager = DaggerAppComponent.this.siteManagerProvider.get();
            return instance;
        }

        @Override
        public void inject(HostActivity activity) {
            injectHostActivity(activity);
        }

        /**
         * Per-fragment graph for ThemeFragment. Each factory call makes a new instance, so its
         * providers belong to one fragment.
         */
        private final class ThemeFragmentSubcomponentImpl implements HostFragmentsProvider_ContributeThemeFragment.ThemeFragmentSubcomponent {
            private Provider<ThemeFragment> arg0Provider;

            private Provider<ThemeScreen> provideScreenProvider;

            private Provider<ThemePresenter> themePresenterProvider;

            private ThemeFragmentSubcomponentImpl(ThemeFragmentModule module, ThemeFragment fragmentParam) {
                initialize(module, fragmentParam);
            }

            
            /**
             * Order matters here. Each provider is passed to the next factory's constructor by
             * value, so it must be assigned first. Reordering would hand the factory a null field.
             */
            @SuppressWarnings("unchecked")
            private void initialize(final ThemeFragmentModule module, final ThemeFragment fragmentParam) {
                this.arg0Provider = InstanceFactory.create(fragmentParam);

                // The screen is built from the fragment itself, wrapped in arg0Provider.
                this.provideScreenProvider = DoubleCheck.create(new ThemeFragmentModule_ProvideScreenFactory(module, arg0Provider));

                // The presenter is built from the same provideScreenProvider that fills the screen
                // field, so both go through one provider chain.
                this.themePresenterProvider = DoubleCheck.create(new ThemePresenter_Factory(provideScreenProvider));
            }

            private ThemeFragment injectThemeFragment(ThemeFragment instance) {
                // The child injector and hostScreen come from the enclosing activity subcomponent.
                // Fragments in one activity therefore share its HostScreen provider.
                instance.childFragmentInjector = HostActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment();
                instance.hostScreen = HostActivitySubcomponentImpl.this.provideScreenProvider.get();
                instance.screen = provideScreenProvider.get();
                instance.presenter = themePresenterProvider.get();
                return instance;
            }

            @Override
            public void inject(ThemeFragment fragment) {
                injectThemeFragment(fragment);
            }
        }

        private final class SettingFragmentSubcomponentImpl implements HostFragmentsProvider_ContributeSettingFragment.SettingFragmentSubcomponent {
            private Provider<SettingFragment> arg0Provider;

            private Provider<SettingScreen> provideScreenProvider;

            private Provider<SettingPresenter> settingPresenterProvider;

            private SettingFragmentSubcomponentImpl(SettingFragmentModule module, SettingFragment fragmentParam) {
                initialize(module, fragmentParam);
            }
        }

        /**
         * Per-fragment graph for PreferDialogFragment. It combines its own screen and use case
         * with the app-level VideoInfoLoader and AnchorRepository.
         */
        private final class PreferDialogFragmentSubcomponentImpl implements HostFragmentsProvider_ContributePreferFragment.PreferDialogFragmentSubcomponent {
            private Provider<PreferDialogFragment> arg0Provider;

            private Provider<PreferScreen> provideScreenProvider;

            private Provider<PageUsecase<Room>> provideUsecaseProvider;

            private Provider<PreferPresenter> preferPresenterProvider;

            private PreferDialogFragmentSubcomponentImpl(PreferFragmentModule module, PreferDialogFragment fragmentParam) {
                initialize(module, fragmentParam);
            }

            
            @SuppressWarnings("unchecked")
            private void initialize(final PreferFragmentModule module, final PreferDialogFragment fragmentParam) {
                this.arg0Provider = InstanceFactory.create(fragmentParam);

                this.provideScreenProvider = DoubleCheck.create(new PreferFragmentModule_ProvideScreenFactory(module, arg0Provider));

                // The Room use case depends on the app-level AnchorRepository provider. That
                // provider must already be set on the outer component when this subcomponent is
                // created.
                this.provideUsecaseProvider = DoubleCheck.create(new PreferFragmentModule_ProvideUsecaseFactory(module, DaggerAppComponent.this.anchorRepositoryProvider));

                // The arguments follow PreferPresenter_Factory's constructor order: screen,
                // loader, use case. Swapping two providers of different types would not compile.
                this.preferPresenterProvider = DoubleCheck.create(new PreferPresenter_Factory(provideScreenProvider, DaggerAppComponent.this.videoInfoLoaderProvider, provideUsecaseProvider));
            }

            private PreferDialogFragment injectPreferDialogFragment(PreferDialogFragment instance) {
                instance.childFragmentInjector = HostActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment();
                instance.hostScreen = HostActivitySubcomponentImpl.this.provideScreenProvider.get();
                instance.screen = provideScreenProvider.get();
                instance.presenter = preferPresenterProvider.get();
                return instance;
            }

            @Override
            public void inject(PreferDialogFragment fragment) {
                injectPreferDialogFragment(fragment);
            }
        }

        /**
         * Per-fragment graph for BlockedChannelFragment.
         */
        private final class BlockedChannelFragmentSubcomponentImpl implements HostFragmentsProvider_ContributeBlockedChannelFragment.BlockedChannelFragmentSubcomponent {
            private Provider<BlockedChannelFragment> arg0Provider;

            private Provider<BlockedChannelScreen> provideScreenProvider;

            private Provider<PageUsecase<Channel>> provideUsecaseProvider;

            private Provider<BlockedChannelPresenter> blockedChannelPresenterProvider;

            private BlockedChannelFragmentSubcomponentImpl(BlockedChannelFragmentModule module, BlockedChannelFragment fragmentParam) {
                initialize(module, fragmentParam);
            }

            
            @SuppressWarnings("unchecked")
            private void initialize(final BlockedChannelFragmentModule module, final BlockedChannelFragment fragmentParam) {
                this.arg0Provider = InstanceFactory.create(fragmentParam);

                this.provideScreenProvider = DoubleCheck.create(new BlockedChannelFragmentModule_ProvideScreenFactory(module, arg0Provider));

                // Unlike the other use cases, this Channel use case is built from the module alone
                // and takes no app-level provider.
                this.provideUsecaseProvider = DoubleCheck.create(new BlockedChannelFragmentModule_ProvideUsecaseFactory(module));

                this.blockedChannelPresenterProvider = DoubleCheck.create(new BlockedChannelPresenter_Factory(provideScreenProvider, provideUsecaseProvider));
            }

            private BlockedChannelFragment injectBlockedChannelFragment(BlockedChannelFragment instance) {
                instance.childFragmentInjector = HostActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment();
                instance.hostScreen = HostActivitySubcomponentImpl.this.provideScreenProvider.get();
                instance.screen = provideScreenProvider.get();
                instance.presenter = blockedChannelPresenterProvider.get();
                return instance;
            }

            @Override
            public void inject(BlockedChannelFragment fragment) {
                injectBlockedChannelFragment(fragment);
            }
        }

        /**
         * Per-fragment graph for BlockedSiteFragment. Both its use case and its presenter need the
         * app-level ZLiveApi.
         */
        private final class BlockedSiteFragmentSubcomponentImpl implements HostFragmentsProvider_ContributeBlockedSiteFragment.BlockedSiteFragmentSubcomponent {
            private Provider<BlockedSiteFragment> arg0Provider;

            private Provider<BlockedSiteScreen> provideScreenProvider;

            private Provider<FetchBlockedSites> provideUsecaseProvider;

            private Provider<BlockedSitePresenter> blockedSitePresenterProvider;

            private BlockedSiteFragmentSubcomponentImpl(BlockedSiteFragmentModule module, BlockedSiteFragment fragmentParam) {
                initialize(module, fragmentParam);
            }

            
            @SuppressWarnings("unchecked")
            private void initialize(final BlockedSiteFragmentModule module, final BlockedSiteFragment fragmentParam) {
                this.arg0Provider = InstanceFactory.create(fragmentParam);

                this.provideScreenProvider = DoubleCheck.create(new BlockedSiteFragmentModule_ProvideScreenFactory(module, arg0Provider));

                // The use case takes both SiteManager and ZLiveApi from the outer component. Both
                // must be set before this initialize runs.
                this.provideUsecaseProvider = DoubleCheck.create(new BlockedSiteFragmentModule_ProvideUsecaseFactory(module, DaggerAppComponent.this.siteManagerProvider, DaggerAppComponent.this.provideZLiveApiProvider));

                // The presenter gets ZLiveApi directly as well as through the use case. Both go
                // through the same app-level provider.
                this.blockedSitePresenterProvider = DoubleCheck.create(new BlockedSitePresenter_Factory(provideScreenProvider, provideUsecaseProvider, DaggerAppComponent.this.provideZLiveApiProvider));
            }

            private BlockedSiteFragment injectBlockedSiteFragment(BlockedSiteFragment instance) {
                instance.childFragmentInjector = HostActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment();
                instance.hostScreen = HostActivitySubcomponentImpl.this.provideScreenProvider.get();
                instance.screen = provideScreenProvider.get();
                instance.presenter = blockedSitePresenterProvider.get();
                return instance;
            }

            @Override
            public void inject(BlockedSiteFragment fragment) {
                injectBlockedSiteFragment(fragment);
            }
        }

        /**
         * Per-fragment graph for BlockedRoomFragment.
         */
        private final class BlockedRoomFragmentSubcomponentImpl implements HostFragmentsProvider_ContributeBlockedRoomFragment.BlockedRoomFragmentSubcomponent {
            private Provider<BlockedRoomFragment> arg0Provider;

            private Provider<BlockedRoomScreen> provideScreenProvider;

            private Provider<ListBlockedRoom> provideUsecaseProvider;

            private Provider<BlockedRoomPresenter> blockedRoomPresenterProvider;

            private BlockedRoomFragmentSubcomponentImpl(BlockedRoomFragmentModule module, BlockedRoomFragment fragmentParam) {
                initialize(module, fragmentParam);
            }

            
            @SuppressWarnings("unchecked")
            private void initialize(final BlockedRoomFragmentModule module, final BlockedRoomFragment fragmentParam) {
                this.arg0Provider = InstanceFactory.create(fragmentParam);

                this.provideScreenProvider = DoubleCheck.create(new BlockedRoomFragmentModule_ProvideScreenFactory(module, arg0Provider));

                // The ListBlockedRoom use case is built from the module alone.
                this.provideUsecaseProvider = DoubleCheck.create(new BlockedRoomFragmentModule_ProvideUsecaseFactory(module));

                // VideoInfoLoader comes first here, matching BlockedRoomPresenter_Factory's
                // constructor. Other presenter factories take the screen first.
                this.blockedRoomPresenterProvider = DoubleCheck.create(new BlockedRoomPresenter_Factory(DaggerAppComponent.this.videoInfoLoaderProvider, provideScreenProvider, provideUsecaseProvider));
            }

            /**
             * The field order follows the other fragments: child injector, hostScreen, screen,
             * then presenter.
             */
            private BlockedRoomFragment injectBlockedRoomFragment(BlockedRoomFragment instance) {
                instance.childFragmentInjector = HostActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment();
                instance.hostScreen = HostActivitySubcomponentImpl.this.provideScreenProvider.get();
                instance.screen = provideScreenProvider.get();
                instance.presenter = blockedRoomPresenterProvider.get();
                return instance;
            }

            @Override
            public void inject(BlockedRoomFragment fragment) {
                injectBlockedRoomFragment(fragment);
            }
        }

        /**
         * Builds a ThemeFragment subcomponent. Each call returns a new subcomponent with a new
         * ThemeFragmentModule, so no providers are shared between two fragment instances.
         */
        private final class ThemeFragmentSubcomponentFactory implements HostFragmentsProvider_ContributeThemeFragment.ThemeFragmentSubcomponent.Factory {
            private ThemeFragmentSubcomponentFactory() {
            }

            @Override
            public HostFragmentsProvider_ContributeThemeFragment.ThemeFragmentSubcomponent create( ThemeFragment fragment) {
                // Rejects a null fragment before any module or subcomponent exists. Without this
                // check, arg0Provider could end up holding null.
                if(fragment==null) throw new NullPointerException();
                return new ThemeFragmentSubcomponentImpl(new ThemeFragmentModule(), fragment);
            }
        }

        /**
         * Builds a PreferDialogFragment subcomponent with a new PreferFragmentModule on every
         * call.
         */
        private final class PreferDialogFragmentSubcomponentFactory implements HostFragmentsProvider_ContributePreferFragment.PreferDialogFragmentSubcomponent.Factory {
            private PreferDialogFragmentSubcomponentFactory() {
            }

            @Override
            public HostFragmentsProvider_ContributePreferFragment.PreferDialogFragmentSubcomponent create( PreferDialogFragment fragment) {
                // A null fragment fails here, before any provider is built.
                if(fragment==null) throw new NullPointerException();
                return new PreferDialogFragmentSubcomponentImpl(new PreferFragmentModule(), fragment);
            }
        }

        /**
         * Builds a BlockedChannelFragment subcomponent with a new module on every call.
         */
        private final class BlockedChannelFragmentSubcomponentFactory implements HostFragmentsProvider_ContributeBlockedChannelFragment.BlockedChannelFragmentSubcomponent.Factory {
            private BlockedChannelFragmentSubcomponentFactory() {
            }

            @Override
            public HostFragmentsProvider_ContributeBlockedChannelFragment.BlockedChannelFragmentSubcomponent create( BlockedChannelFragment fragment) {
                // A null fragment fails here, before any provider is built.
                if(fragment==null) throw new NullPointerException();
                return new BlockedChannelFragmentSubcomponentImpl(new BlockedChannelFragmentModule(), fragment);
            }
        }

        /**
         * Builds a BlockedSiteFragment subcomponent with a new module on every call.
         */
        private final class BlockedSiteFragmentSubcomponentFactory implements HostFragmentsProvider_ContributeBlockedSiteFragment.BlockedSiteFragmentSubcomponent.Factory {
            private BlockedSiteFragmentSubcomponentFactory() {
            }

            @Override
            public HostFragmentsProvider_ContributeBlockedSiteFragment.BlockedSiteFragmentSubcomponent create( BlockedSiteFragment fragment) {
                // A null fragment fails here, before any provider is built.
                if(fragment==null) throw new NullPointerException();
                return new BlockedSiteFragmentSubcomponentImpl(new BlockedSiteFragmentModule(), fragment);
            }
        }

        /**
         * Builds a BlockedRoomFragment subcomponent with a new module on every call.
         */
        private final class BlockedRoomFragmentSubcomponentFactory implements HostFragmentsProvider_ContributeBlockedRoomFragment.BlockedRoomFragmentSubcomponent.Factory {
            private BlockedRoomFragmentSubcomponentFactory() {
            }

            @Override
            public HostFragmentsProvider_ContributeBlockedRoomFragment.BlockedRoomFragmentSubcomponent create( BlockedRoomFragment fragment) {
                // A null fragment fails here, before any provider is built.
                if(fragment==null) throw new NullPointerException();
                return new BlockedRoomFragmentSubcomponentImpl(new BlockedRoomFragmentModule(), fragment);
            }
        }
    }
}
