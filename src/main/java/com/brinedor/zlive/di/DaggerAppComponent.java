/*
 * Builds the app's dependency graph and hands out injectors for its Android components. The
 * Builder takes the ZApp instance, and the constructor's initialize assigns one provider per
 * binding; inject(ZApp) then gives the app dispatching injectors that map each Activity, Service
 * or Fragment class to a factory for its own subcomponent. Activity and service subcomponents are
 * inner classes that read the app-wide providers directly. The HostActivity subcomponent nests one
 * subcomponent per hosted fragment, and the Follow and Search fragment subcomponents nest one more
 * level for their tab and hot child fragments. Most providers are wrapped in DoubleCheck, so each
 * keeps one instance for the life of the component that built it, while the Context provider, the
 * FragmentManager providers and every subcomponent-factory provider build anew on each get(). Each
 * initialize assigns its fields in dependency order, and a component's injector maps and accessors
 * work only after its initialize has returned.
 */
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
import dagger.internal.MapBuilder;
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

import androidx.fragment.app.FragmentManager;
import com.brinedor.zlive.AndroidInjection;
import dagger.internal.InstanceFactory;
import com.brinedor.zlive.android.NetStat_Factory;
import com.brinedor.zlive.data.AnchorRepository_Factory;
import com.brinedor.zlive.data.ChannelRepository_Factory;
import com.brinedor.zlive.data.HeaderInterceptor2_Factory;
import com.brinedor.zlive.data.HeaderInterceptor_Factory;
import com.brinedor.zlive.data.LocalStorage_Factory;
import com.brinedor.zlive.data.PageUsecase;
import com.brinedor.zlive.data.SearchRepository_Factory;
import com.brinedor.zlive.data.SiteManager_Factory;
import com.brinedor.zlive.data.VideoInfoLoader_Factory;
import com.brinedor.zlive.data.db.CustomChannel;
import com.brinedor.zlive.data.db.ZDbOpenHelper_Factory;
import com.brinedor.zlive.data.model.Channel;
import com.brinedor.zlive.data.model.Hot;
import com.brinedor.zlive.data.model.Room;
import com.brinedor.zlive.data.model.Site;
import com.brinedor.zlive.data.source.SerializeModule_ProvideGsonFactory;
import com.brinedor.zlive.data.source.SerializeModule_ProvideParserFactory;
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
import com.brinedor.zlive.data.source.bili.BiliSource_Factory;
import com.brinedor.zlive.data.source.cc.CCSource_Factory;
import com.brinedor.zlive.data.source.chushou.ChushouSource_Factory;
import com.brinedor.zlive.data.source.douyu.DouyuSource_Factory;
import com.brinedor.zlive.data.source.egame.EGameSource_Factory;
import com.brinedor.zlive.data.source.huomao.HuomaoSource_Factory;
import com.brinedor.zlive.data.source.huya.HuyaSource_Factory;
import com.brinedor.zlive.data.source.kuai.KuaishouSource_Factory;
import com.brinedor.zlive.data.source.longzhu.LongzhuSource_Factory;
import com.brinedor.zlive.data.source.yy.YYSource_Factory;
import com.brinedor.zlive.data.source.zhanqi.ZhanqiSource_Factory;
import com.brinedor.zlive.data.usecase.CheckVersion_Factory;
import com.brinedor.zlive.data.usecase.FetchBlockedSites;
import com.brinedor.zlive.data.usecase.FetchChannels;
import com.brinedor.zlive.data.usecase.FetchCustomChannels_Factory;
import com.brinedor.zlive.data.usecase.FetchRooms;
import com.brinedor.zlive.data.usecase.FetchSites_Factory;
import com.brinedor.zlive.data.usecase.ListBlockedRoom;
import com.brinedor.zlive.data.usecase.ListHistoryRoom;
import com.brinedor.zlive.data.usecase.QueryFollowRooms;
import com.brinedor.zlive.data.usecase.SaveCustomChannels;
import com.brinedor.zlive.data.usecase.SearchRoom;
import com.brinedor.zlive.di.modules.AppModule_ProvideAppPreferencesFactory;
import com.brinedor.zlive.di.modules.AppModule_ProvideContextFactory;
import com.brinedor.zlive.di.modules.NetModule_ProvideAuthInterceptorFactory;
import com.brinedor.zlive.di.modules.NetModule_ProvideDnsFactory;
import com.brinedor.zlive.di.modules.NetModule_ProvideHttpLoggingFactory;
import com.brinedor.zlive.di.modules.NetModule_ProvideZClientFactory;
import com.brinedor.zlive.di.modules.NetModule_ProvideZLiveApiFactory;
import com.brinedor.zlive.di.modules.PlatformModule_ProvideConfigFactory;
import com.brinedor.zlive.di.modules.PlatformModule_ProvideLogTreeFactory;
import com.brinedor.zlive.di.modules.PlatformModule_ProvidePlatformFactory;
import com.brinedor.zlive.di.modules.PlayerModule_ProvidePlaybackFactory;
import com.brinedor.zlive.screen.account.AccountActivityModule;
import com.brinedor.zlive.screen.account.AccountActivityModule_ProvideScreenFactory;
import com.brinedor.zlive.screen.account.AccountPresenter;
import com.brinedor.zlive.screen.account.AccountPresenter_Factory;
import com.brinedor.zlive.screen.account.AccountScreen;
import com.brinedor.zlive.screen.active.ActiveActivityModule;
import com.brinedor.zlive.screen.active.ActiveActivityModule_ProvideScreenFactory;
import com.brinedor.zlive.screen.active.ActivePresenter;
import com.brinedor.zlive.screen.active.ActivePresenter_Factory;
import com.brinedor.zlive.screen.active.ActiveScreen;
import com.brinedor.zlive.screen.assist.AssistBinder;
import com.brinedor.zlive.screen.assist.AssistBinder_Factory;
import com.brinedor.zlive.screen.auth.AuthActivityModule;
import com.brinedor.zlive.screen.auth.AuthActivityModule_ProvideScreenFactory;
import com.brinedor.zlive.screen.auth.AuthPresenter;
import com.brinedor.zlive.screen.auth.AuthPresenter_Factory;
import com.brinedor.zlive.screen.auth.AuthScreen;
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
import com.brinedor.zlive.screen.cast.CastDialogFragment;
import com.brinedor.zlive.screen.cast.CastFragmentModule;
import com.brinedor.zlive.screen.cast.CastFragmentModule_ProvideScreenFactory;
import com.brinedor.zlive.screen.cast.CastPresenter;
import com.brinedor.zlive.screen.cast.CastPresenter_Factory;
import com.brinedor.zlive.screen.cast.CastScreen;
import com.brinedor.zlive.screen.customchannel.CustomChannelFragment;
import com.brinedor.zlive.screen.customchannel.CustomChannelFragmentModule;
import com.brinedor.zlive.screen.customchannel.CustomChannelFragmentModule_ProvideChannelFactory;
import com.brinedor.zlive.screen.customchannel.CustomChannelFragmentModule_ProvidePageUsecaseFactory;
import com.brinedor.zlive.screen.customchannel.CustomChannelFragmentModule_ProvideScreenFactory;
import com.brinedor.zlive.screen.customchannel.CustomChannelPresenter;
import com.brinedor.zlive.screen.customchannel.CustomChannelPresenter_Factory;
import com.brinedor.zlive.screen.customchannel.CustomChannelScreen;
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
import com.brinedor.zlive.screen.follow.FollowFragment;
import com.brinedor.zlive.screen.follow.FollowFragmentModule;
import com.brinedor.zlive.screen.follow.FollowFragmentModule_ProvideFragmentManagerFactory;
import com.brinedor.zlive.screen.follow.FollowFragmentModule_ProvideScreenFactory;
import com.brinedor.zlive.screen.follow.FollowPagerAdapter;
import com.brinedor.zlive.screen.follow.FollowPagerAdapter_Factory;
import com.brinedor.zlive.screen.follow.FollowPresenter;
import com.brinedor.zlive.screen.follow.FollowPresenter_Factory;
import com.brinedor.zlive.screen.follow.FollowScreen;
import com.brinedor.zlive.screen.follow.FollowTabFragmentProvider_FollowTabFragmentInjector;
import com.brinedor.zlive.screen.follow.single.SingleFollowFragment;
import com.brinedor.zlive.screen.follow.single.SingleFollowFragmentModule;
import com.brinedor.zlive.screen.follow.single.SingleFollowFragmentModule_ProvideQueryFollowRoomsFactory;
import com.brinedor.zlive.screen.follow.single.SingleFollowFragmentModule_ProvideScreenFactory;
import com.brinedor.zlive.screen.follow.single.SingleFollowPresenter;
import com.brinedor.zlive.screen.follow.single.SingleFollowPresenter_Factory;
import com.brinedor.zlive.screen.follow.single.SingleFollowScreen;
import com.brinedor.zlive.screen.follow.tab.FollowTabFragment;
import com.brinedor.zlive.screen.follow.tab.FollowTabFragmentModule;
import com.brinedor.zlive.screen.follow.tab.FollowTabFragmentModule_ProvideQueryFollowRoomsFactory;
import com.brinedor.zlive.screen.follow.tab.FollowTabFragmentModule_ProvideScreenFactory;
import com.brinedor.zlive.screen.follow.tab.FollowTabPresenter;
import com.brinedor.zlive.screen.follow.tab.FollowTabPresenter_Factory;
import com.brinedor.zlive.screen.follow.tab.FollowTabScreen;
import com.brinedor.zlive.screen.history.HistoryFragment;
import com.brinedor.zlive.screen.history.HistoryFragmentModule;
import com.brinedor.zlive.screen.history.HistoryFragmentModule_ProvideScreenFactory;
import com.brinedor.zlive.screen.history.HistoryFragmentModule_ProvideUsecaseFactory;
import com.brinedor.zlive.screen.history.HistoryPresenter;
import com.brinedor.zlive.screen.history.HistoryPresenter_Factory;
import com.brinedor.zlive.screen.history.HistoryScreen;
import com.brinedor.zlive.screen.home.HomeFragment;
import com.brinedor.zlive.screen.home.HomeFragmentModule;
import com.brinedor.zlive.screen.home.HomeFragmentModule_ProvideFragmentManagerFactory;
import com.brinedor.zlive.screen.home.HomeFragmentModule_ProvideScreenFactory;
import com.brinedor.zlive.screen.home.HomePagerAdapter;
import com.brinedor.zlive.screen.home.HomePagerAdapter_Factory;
import com.brinedor.zlive.screen.home.HomePresenter;
import com.brinedor.zlive.screen.home.HomePresenter_Factory;
import com.brinedor.zlive.screen.home.HomeScreen;
import com.brinedor.zlive.screen.home.custom.CustomFragment;
import com.brinedor.zlive.screen.home.custom.CustomFragmentModule;
import com.brinedor.zlive.screen.home.custom.CustomFragmentModule_ProvideScreenFactory;
import com.brinedor.zlive.screen.home.custom.CustomFragmentModule_ProvideSyncUsecaseFactory;
import com.brinedor.zlive.screen.home.custom.CustomPresenter;
import com.brinedor.zlive.screen.home.custom.CustomPresenter_Factory;
import com.brinedor.zlive.screen.home.custom.CustomScreen;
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
import com.brinedor.zlive.screen.pip.PIPBinder;
import com.brinedor.zlive.screen.pip.PIPBinder_Factory;
import com.brinedor.zlive.screen.pip.PIPScreen;
import com.brinedor.zlive.screen.pip.PIPServiceModule;
import com.brinedor.zlive.screen.pip.PIPServiceModule_ProvideScreenFactory;
import com.brinedor.zlive.screen.prefer.PreferDialogFragment;
import com.brinedor.zlive.screen.prefer.PreferFragmentModule;
import com.brinedor.zlive.screen.prefer.PreferFragmentModule_ProvideScreenFactory;
import com.brinedor.zlive.screen.prefer.PreferFragmentModule_ProvideUsecaseFactory;
import com.brinedor.zlive.screen.prefer.PreferPresenter;
import com.brinedor.zlive.screen.prefer.PreferPresenter_Factory;
import com.brinedor.zlive.screen.prefer.PreferScreen;
import com.brinedor.zlive.screen.room.RoomAnko;
import com.brinedor.zlive.screen.room.RoomAnko_Factory;
import com.brinedor.zlive.screen.room.RoomFragment;
import com.brinedor.zlive.screen.room.RoomFragmentModule;
import com.brinedor.zlive.screen.room.RoomFragmentModule_ProvideCastScreenFactory;
import com.brinedor.zlive.screen.room.RoomFragmentModule_ProvideScreenFactory;
import com.brinedor.zlive.screen.room.RoomPresenter;
import com.brinedor.zlive.screen.room.RoomPresenter_Factory;
import com.brinedor.zlive.screen.room.RoomScreen;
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
import com.brinedor.zlive.screen.search.hot.HotFragmentModule;
import com.brinedor.zlive.screen.search.hot.HotFragmentModule_ProvideHotFactory;
import com.brinedor.zlive.screen.search.hot.HotFragmentModule_ProvideScreenFactory;
import com.brinedor.zlive.screen.search.hot.HotPresenter;
import com.brinedor.zlive.screen.search.hot.HotPresenter_Factory;
import com.brinedor.zlive.screen.search.hot.HotScreen;
import com.brinedor.zlive.screen.setting.SettingFragment;
import com.brinedor.zlive.screen.setting.SettingFragmentModule;
import com.brinedor.zlive.screen.setting.SettingFragmentModule_ProvideScreenFactory;
import com.brinedor.zlive.screen.setting.SettingPresenter;
import com.brinedor.zlive.screen.setting.SettingPresenter_Factory;
import com.brinedor.zlive.screen.setting.SettingScreen;
import com.brinedor.zlive.screen.theme.ThemeFragment;
import com.brinedor.zlive.screen.theme.ThemeFragmentModule;
import com.brinedor.zlive.screen.theme.ThemeFragmentModule_ProvideScreenFactory;
import com.brinedor.zlive.screen.theme.ThemePresenter;
import com.brinedor.zlive.screen.theme.ThemePresenter_Factory;
import com.brinedor.zlive.screen.theme.ThemeScreen;
import com.brinedor.zlive.screen.web.WebActivityModule;
import com.brinedor.zlive.screen.web.WebActivityModule_ProvideScreenFactory;
import com.brinedor.zlive.screen.web.WebPresenter;
import com.brinedor.zlive.screen.web.WebPresenter_Factory;
import com.brinedor.zlive.screen.web.WebScreen;
import com.brinedor.zlive.widget.DanmuFilter;
import com.brinedor.zlive.widget.DanmuFilter_Factory;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * Holds one Provider per binding for the whole application graph. Every field stays null until
 * initialize assigns it, so nothing may read a provider before then.
 *
 * Root component. Its fields hold the providers for activity and service subcomponent factories,
 * and each one becomes a class-keyed entry in the host subcomponent's injector map.
 *
 * App-level dependency graph. The four providers below are shared by every activity and fragment
 * subcomponent nested in this class, which reach them through DaggerAppComponent.this.
 *
 * Root object graph. Fragment subcomponents are non-static inner classes, so they reach app-wide
 * providers through DaggerAppComponent.this and the host activity's providers through
 * HostActivitySubcomponentImpl.this.
 *
 * Root component. It keeps one provider of subcomponent factories per activity and service, and
 * nested subcomponents read these fields when building their injector maps.
 *
 * Root injection graph. Its providers are shared by every nested subcomponent, so they must all be
 * assigned before any subcomponent below is built.
 *
 * Root of the object graph. App-wide providers live here, and every nested subcomponent reaches
 * them through DaggerAppComponent.this, so the API, SiteManager and FetchSites providers are
 * shared by all screens.
 *
 * Holds the app-wide providers. The fragment subcomponents read these fields when they are built,
 * so each one must be assigned before any HostActivity subcomponent is created.
 *
 * The raw (Provider) casts in the map method are needed because a Provider of a concrete
 * subcomponent factory is not a Provider<AndroidInjector.Factory<?>> under Java's invariant
 * generics. That is what makes those casts unchecked.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAppComponent implements AppComponent {
  /**
   * This wraps the ZApp instance passed to the builder, and the other bindings derive from it.
   */
  // Wraps the ZApp instance passed to initialize; the application Context is derived from it.
  private Provider<ZApp> seedInstanceProvider;

  // Not wrapped in DoubleCheck, so every get() calls the AppModule factory again with the ZApp
  // instance. Its readers are the preferences, playback, LocalStorage, NetStat and database-helper
  // bindings, plus the Follow, Explore and Home pager adapters.
  private Provider<Context> provideContextProvider;

  /**
   * There are two HttpClient bindings here and in provideZClientProvider. They are separate
   * providers of the same type, so callers must use the one matching their qualifier.
   */
  // Client for the site sources. It is built only from logging and Dns, without the auth or header
  // interceptors that provideZClientProvider gets.
  private Provider<OkHttpClient> provideClientProvider;

  // Scoped, so one Dns object is shared by both OkHttpClient bindings and by the playback binding,
  // and all three resolve hosts the same way.
  private Provider<Dns> provideDnsProvider;

  // One logging interceptor, shared by the site-source client, the API client and playback, like
  // the Dns above.
  private Provider<HttpLoggingInterceptor> provideHttpLoggingProvider;

  // Scoped, so the SharedPreferences stored into ZApp.pref during injectZApp is the same object
  // that preference() returns later.
  private Provider<SharedPreferences> provideAppPreferencesProvider;

  // Read only when the API client is built; the site-source client never receives it.
  private Provider<AuthInterceptor> provideAuthInterceptorProvider;

  // Built from PlatformModule alone and read only through logTree().
  private Provider<Timber.Tree> provideLogTreeProvider;

  // Built from IConfig. Eight of the eleven concrete site sources take it; the EGame, YY and
  // Kuaishou sources are built without it.
  private Provider<Platform> providePlatformProvider;

  // Built from Context, Dns and the logging interceptor. PIPBinder, RoomFragment.player and
  // playback() all receive this one scoped instance.
  private Provider<Playback> providePlaybackProvider;

  // Its only reader in this graph is the Platform binding; no accessor returns it.
  private Provider<IConfig> provideConfigProvider;

  // Passed to every one of the eleven concrete site-source factories and returned by parser().
  private Provider<JsonParser> provideParserProvider;

  // One Gson shared by the API, LocalStorage, SiteManager and the EGame source, and returned by
  // gson().
  private Provider<Gson> provideGsonProvider;

  // Client behind ZLiveApi, built from Dns, logging, the auth interceptor and two
  // header-interceptor factories. okhttp() returns this client, not the site-source one.
  private Provider<OkHttpClient> provideZClientProvider;

  // Built from the API client and Gson. It is the most widely read app-wide binding: SiteManager,
  // the use cases and many screen presenters take it.
  private Provider<ZLiveApi> provideZLiveApiProvider;

  // One database helper per component, shared by the anchor, channel and search repositories.
  private Provider<ZDbOpenHelper> zDbOpenHelperProvider;

  // SiteSource-typed view of the concrete Zhanqi source, produced by SourceModule from
  // zhanqiSourceProvider. The eleven SiteSource fields from here to provideLongzhuProvider are the
  // values sources() puts in its map.
  private Provider<SiteSource> provideZhanqiProvider;

  private Provider<SiteSource> provideBiliProvider;

  private Provider<SiteSource> provideCCProvider;

  private Provider<SiteSource> provideChushouProvider;

  private Provider<SiteSource> provideDouyuProvider;

  private Provider<SiteSource> provideHuyaProvider;

  private Provider<SiteSource> provideYYProvider;

  private Provider<SiteSource> provideEGameProvider;

  private Provider<SiteSource> provideHuomaoProvider;

  // Keyed as "kuai" in sources(), and built from the Kuaishou source.
  private Provider<SiteSource> provideKuaiProvider;

  private Provider<SiteSource> provideLongzhuProvider;

  // Built from the API. Its only reader is HostPresenter, inside each HostActivity subcomponent.
  private Provider<CheckVersion> checkVersionProvider;

  // Built from the API. Its only reader is getSitesPresenter in the Sites fragment subcomponent.
  private Provider<FetchSites> fetchSitesProvider;

  // Read by the Prefer use case, both follow-room queries, SingleFollowPresenter, RoomPresenter
  // and anchorDB(), so all of them share one repository.
  private Provider<AnchorRepository> anchorRepositoryProvider;

  // Concrete source classes. Each is scoped on its own and then wrapped again by a scoped
  // SourceModule provider above, so a source type yields one instance whether it is reached by
  // concrete type or as a SiteSource.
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

  // Built from Context and Gson. SiteManager and FetchCustomChannels read it, and storage()
  // returns it.
  private Provider<LocalStorage> localStorageProvider;

  // Shared by FetchCustomChannels, the Custom fragment's sync use case, HomePresenter and
  // channelDB().
  private Provider<ChannelRepository> channelRepositoryProvider;

  // Only SearchPresenter reads this repository.
  private Provider<SearchRepository> searchRepositoryProvider;

  // Built from the API, Gson and LocalStorage. It is injected straight into HostActivity,
  // CustomFragment, SearchFragment and RoomFragment, and also feeds VideoInfoLoader, AssistBinder
  // and several presenters.
  private Provider<SiteManager> siteManagerProvider;

  // Combines SiteManager and NetStat. Many list presenters take it, so they share one loader.
  private Provider<VideoInfoLoader> videoInfoLoaderProvider;

  // App-scoped, so HomePresenter and CustomPresenter in any HostActivity receive the same
  // instance.
  private Provider<FetchCustomChannels> fetchCustomChannelsProvider;

  // Built from Context. Read by VideoInfoLoader, PIPBinder, RoomPresenter, RoomFragment.netStat
  // and netStat().
  private Provider<NetStat> netStatProvider;

  /**
   * The seven factory providers below are the values of the class-keyed injector map. A component
   * needs both a field here and a map entry to be injectable.
   *
   * Non-final so that it can be assigned after construction. The map builder reads it by reference
   * each time the map is built.
   */
  private Provider<ComponentsBuilderModule_ContributeHostActivity.HostActivitySubcomponent.Factory>
      hostActivitySubcomponentFactoryProvider;

  // Map value for WebActivity. Each get() returns a fresh WebActivitySubcomponentFactory.
  private Provider<ComponentsBuilderModule_ContributeWebActivity.WebActivitySubcomponent.Factory>
      webActivitySubcomponentFactoryProvider;

  private Provider<ComponentsBuilderModule_ContributeActiveActivity.ActiveActivitySubcomponent.Factory>
      activeActivitySubcomponentFactoryProvider;

  private Provider<ComponentsBuilderModule_ContributeAuthActivity.AuthActivitySubcomponent.Factory>
      authActivitySubcomponentFactoryProvider;

  private Provider<ComponentsBuilderModule_ContributeAccountActivity.AccountActivitySubcomponent.Factory>
      accountActivitySubcomponentFactoryProvider;

  // Services share the same class-keyed map as activities, so PIPService resolves through the
  // Service dispatching injector built from it.
  private Provider<ComponentsBuilderModule_ContributePIPService.PIPServiceSubcomponent.Factory>
      pIPServiceSubcomponentFactoryProvider;

  // AssistService's factory, which takes no module; see AssistServiceSubcomponentFactory.
  private Provider<ComponentsBuilderModule_ContributeAssistService.AssistServiceSubcomponent.Factory>
      assistServiceSubcomponentFactoryProvider;

  // Private, so only Builder.build creates components. Every provider is assigned inside
  // initialize rather than in field initializers.
  private DaggerAppComponent(
      AppModule appModuleParam,
      NetModule netModuleParam,
      PlatformModule platformModuleParam,
      SerializeModule serializeModuleParam,
      SourceModule sourceModuleParam,
      PlayerModule playerModuleParam,
      ZApp seedInstanceParam) {

    // Must run before the object is used: the accessors and injector maps read fields that stay
    // null until this call returns.
    initialize(
        appModuleParam,
        netModuleParam,
        platformModuleParam,
        serializeModuleParam,
        sourceModuleParam,
        playerModuleParam,
        seedInstanceParam);

  }

  // Returns a new Builder per call. seedInstance has to be called on it before build, or build
  // fails its requirement check.
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  // Creates a new DispatchingAndroidInjector on each call, over a freshly built class-keyed map
  // and an empty string-keyed map, so lookups succeed only by class.
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newInstance(
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }

  // Typed for android.app.Fragment but built over the seven-entry root map, which holds no
  // fragment classes, so at this level a framework fragment finds no factory.
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newInstance(
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }

  // Same seven-entry map; no BroadcastReceiver class is among its keys.
  private DispatchingAndroidInjector<BroadcastReceiver> getDispatchingAndroidInjectorOfBroadcastReceiver() {
    return DispatchingAndroidInjector_Factory.newInstance(
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }

  // Same seven-entry map; no ContentProvider class is among its keys.
  private DispatchingAndroidInjector<ContentProvider> getDispatchingAndroidInjectorOfContentProvider() {
    return DispatchingAndroidInjector_Factory.newInstance(
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }

  // The map's PIPService and AssistService keys let both services resolve through this injector.
  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.newInstance(
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }

  // The androidx variant. Here the suffix 2 marks the androidx type; HostActivitySubcomponentImpl
  // uses the same two method names with the types swapped.
  private DispatchingAndroidInjector<androidx.fragment.app.Fragment>
      getDispatchingAndroidInjectorOfFragment2() {
    return DispatchingAndroidInjector_Factory.newInstance(
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }

  // Maps every injectable Android component to the factory of its subcomponent.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
      getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    // Reads the seven fields when the map is built, not when it is declared, so calling this
    // before initialize would store null values. The raw Provider casts are needed because each
    // field holds a concrete factory type.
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

  // Provider fields are assigned in dependency order: each factory object captures the current
  // value of the fields it is given, so a field passed before it is assigned would be captured as
  // null. For example, the API client at 646 must follow Dns, logging and auth at 643 to 645.
  private void initialize(AppModule appModule, NetModule netModule, PlatformModule platformModule,
      SerializeModule serializeModule, SourceModule sourceModule, PlayerModule playerModule, ZApp app) {
    // Subcomponent factory providers hand out a new factory on every get()
    this.hostActivitySubcomponentFactoryProvider = new Provider<ComponentsBuilderModule_ContributeHostActivity.HostActivitySubcomponent.Factory>() {
      @Override
      public ComponentsBuilderModule_ContributeHostActivity.HostActivitySubcomponent.Factory get() {
        // The factory has no fields of its own, so returning a new one per get() costs only an
        // allocation; each create() still builds a new subcomponent.
        return new HostActivitySubcomponentFactory();
      }
    };
    this.webActivitySubcomponentFactoryProvider = new Provider<ComponentsBuilderModule_ContributeWebActivity.WebActivitySubcomponent.Factory>() {
      @Override
      public ComponentsBuilderModule_ContributeWebActivity.WebActivitySubcomponent.Factory get() {
        return new WebActivitySubcomponentFactory();
      }
    };
    this.activeActivitySubcomponentFactoryProvider = new Provider<ComponentsBuilderModule_ContributeActiveActivity.ActiveActivitySubcomponent.Factory>() {
      @Override
      public ComponentsBuilderModule_ContributeActiveActivity.ActiveActivitySubcomponent.Factory get() {
        return new ActiveActivitySubcomponentFactory();
      }
    };
    this.authActivitySubcomponentFactoryProvider = new Provider<ComponentsBuilderModule_ContributeAuthActivity.AuthActivitySubcomponent.Factory>() {
      @Override
      public ComponentsBuilderModule_ContributeAuthActivity.AuthActivitySubcomponent.Factory get() {
        return new AuthActivitySubcomponentFactory();
      }
    };
    this.accountActivitySubcomponentFactoryProvider = new Provider<ComponentsBuilderModule_ContributeAccountActivity.AccountActivitySubcomponent.Factory>() {
      @Override
      public ComponentsBuilderModule_ContributeAccountActivity.AccountActivitySubcomponent.Factory get() {
        return new AccountActivitySubcomponentFactory();
      }
    };
    this.pIPServiceSubcomponentFactoryProvider = new Provider<ComponentsBuilderModule_ContributePIPService.PIPServiceSubcomponent.Factory>() {
      @Override
      public ComponentsBuilderModule_ContributePIPService.PIPServiceSubcomponent.Factory get() {
        return new PIPServiceSubcomponentFactory();
      }
    };
    this.assistServiceSubcomponentFactoryProvider = new Provider<ComponentsBuilderModule_ContributeAssistService.AssistServiceSubcomponent.Factory>() {
      @Override
      public ComponentsBuilderModule_ContributeAssistService.AssistServiceSubcomponent.Factory get() {
        return new AssistServiceSubcomponentFactory();
      }
    };
    // Exposes the seed ZApp as a Provider so that module factories taking Provider arguments can
    // read it.
    this.seedInstanceProvider = InstanceFactory.create(app);
    // Left unscoped; each get() asks AppModule for the Context again from the seed instance.
    this.provideContextProvider = new AppModule_ProvideContextFactory(appModule, this.seedInstanceProvider);
    // Needs provideContextProvider assigned on the line before; DoubleCheck makes the preferences
    // a single instance.
    this.provideAppPreferencesProvider = DoubleCheck.provider(new AppModule_ProvideAppPreferencesFactory(appModule,
        this.provideContextProvider));
    // The next three bindings are built from NetModule alone and must precede both clients and
    // playback, which capture them.
    this.provideDnsProvider = DoubleCheck.provider(new NetModule_ProvideDnsFactory(netModule));
    this.provideHttpLoggingProvider = DoubleCheck.provider(new NetModule_ProvideHttpLoggingFactory(netModule));
    this.provideAuthInterceptorProvider = DoubleCheck.provider(new NetModule_ProvideAuthInterceptorFactory(netModule));
    // Takes two header-interceptor factories created in place rather than held in fields, so the
    // client is the only holder of them.
    this.provideZClientProvider = DoubleCheck.provider(NetModule_ProvideZClientFactory.create(netModule,
        this.provideDnsProvider, this.provideHttpLoggingProvider, this.provideAuthInterceptorProvider,
        HeaderInterceptor_Factory.create(), HeaderInterceptor2_Factory.create()));
    // Reuses the Dns and logging providers assigned at 643 and 644, so playback and both clients
    // share them.
    this.providePlaybackProvider = DoubleCheck.provider(new PlayerModule_ProvidePlaybackFactory(playerModule,
        this.provideContextProvider, this.provideDnsProvider, this.provideHttpLoggingProvider));
    // Gson must exist before the API, LocalStorage and SiteManager lines that follow capture it.
    this.provideGsonProvider = DoubleCheck.provider(new SerializeModule_ProvideGsonFactory(serializeModule));
    // Built from the API client and Gson; both are assigned above.
    this.provideZLiveApiProvider = DoubleCheck.provider(new NetModule_ProvideZLiveApiFactory(netModule,
        this.provideZClientProvider, this.provideGsonProvider));
    // Needs Context and Gson; SiteManager on the next line captures this field.
    this.localStorageProvider = DoubleCheck.provider(new LocalStorage_Factory(this.provideContextProvider,
        this.provideGsonProvider));
    // Depends on the API, Gson and LocalStorage, all three assigned earlier in this method.
    this.siteManagerProvider = DoubleCheck.provider(new SiteManager_Factory(this.provideZLiveApiProvider,
        this.provideGsonProvider, this.localStorageProvider));
    // Site-source client: arguments go logging then Dns, the order of SourceModule's factory,
    // unlike PlayerModule's factory at 649, which takes Dns before logging.
    this.provideClientProvider = DoubleCheck.provider(new SourceModule_ProvideClientFactory(sourceModule,
        this.provideHttpLoggingProvider, this.provideDnsProvider));
    // Parser, config and Platform are assigned here because every site-source factory below
    // captures the parser and most also capture Platform.
    this.provideParserProvider = DoubleCheck.provider(new SerializeModule_ProvideParserFactory(serializeModule));
    this.provideConfigProvider = DoubleCheck.provider(new PlatformModule_ProvideConfigFactory(platformModule));
    // Platform is built from IConfig, so provideConfigProvider must be assigned first.
    this.providePlatformProvider = DoubleCheck.provider(new PlatformModule_ProvidePlatformFactory(platformModule,
        this.provideConfigProvider));
    // Each source is built as a pair: the concrete source first, then the SourceModule SiteSource
    // binding that captures it, so the concrete provider must be assigned before its wrapper.
    this.huyaSourceProvider = DoubleCheck.provider(new HuyaSource_Factory(this.provideClientProvider,
        this.provideParserProvider, this.providePlatformProvider));
    this.provideHuyaProvider = DoubleCheck.provider(new SourceModule_ProvideHuyaFactory(sourceModule, this.huyaSourceProvider));
    this.douyuSourceProvider = DoubleCheck.provider(new DouyuSource_Factory(this.provideClientProvider,
        this.provideParserProvider, this.providePlatformProvider));
    this.provideDouyuProvider = DoubleCheck.provider(new SourceModule_ProvideDouyuFactory(sourceModule, this.douyuSourceProvider));
    // EGame takes Gson where most of the other sources take Platform.
    this.eGameSourceProvider = DoubleCheck.provider(new EGameSource_Factory(this.provideClientProvider,
        this.provideParserProvider, this.provideGsonProvider));
    this.provideEGameProvider = DoubleCheck.provider(new SourceModule_ProvideEGameFactory(sourceModule, this.eGameSourceProvider));
    this.longzhuSourceProvider = DoubleCheck.provider(new LongzhuSource_Factory(this.provideClientProvider,
        this.provideParserProvider, this.providePlatformProvider));
    this.provideLongzhuProvider = DoubleCheck.provider(new SourceModule_ProvideLongzhuFactory(sourceModule, this.longzhuSourceProvider));
    // Bili's factory takes Platform before the parser, unlike the Huya-style sources, which take
    // the parser first.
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
    // YY is built from only the client and parser.
    this.yYSourceProvider = DoubleCheck.provider(new YYSource_Factory(this.provideClientProvider, this.provideParserProvider));
    this.provideYYProvider = DoubleCheck.provider(new SourceModule_ProvideYYFactory(sourceModule, this.yYSourceProvider));
    // Kuaishou is built from only the client and parser, like YY above.
    this.kuaishouSourceProvider = DoubleCheck.provider(new KuaishouSource_Factory(this.provideClientProvider,
        this.provideParserProvider));
    this.provideKuaiProvider = DoubleCheck.provider(new SourceModule_ProvideKuaiFactory(sourceModule, this.kuaishouSourceProvider));
    // NetStat and the database helper need only Context; the repositories on the next lines
    // capture the helper.
    this.netStatProvider = DoubleCheck.provider(new NetStat_Factory(this.provideContextProvider));
    this.zDbOpenHelperProvider = DoubleCheck.provider(new ZDbOpenHelper_Factory(this.provideContextProvider));
    // Anchor and channel repositories share the helper assigned on the line before.
    this.anchorRepositoryProvider = DoubleCheck.provider(new AnchorRepository_Factory(this.zDbOpenHelperProvider));
    this.channelRepositoryProvider = DoubleCheck.provider(new ChannelRepository_Factory(this.zDbOpenHelperProvider));
    this.provideLogTreeProvider = DoubleCheck.provider(new PlatformModule_ProvideLogTreeFactory(platformModule));
    // Version check and the two fetch use cases depend only on app-wide providers assigned
    // earlier, including the API from 652.
    this.checkVersionProvider = DoubleCheck.provider(new CheckVersion_Factory(this.provideZLiveApiProvider));
    // Captures channelRepositoryProvider from 699 and localStorageProvider from 654, both assigned
    // by this point.
    this.fetchCustomChannelsProvider = DoubleCheck.provider(new FetchCustomChannels_Factory(this.provideZLiveApiProvider,
        this.channelRepositoryProvider, this.localStorageProvider));
    // Needs SiteManager (656) and NetStat (696); many fragment presenters read this loader later.
    this.videoInfoLoaderProvider = DoubleCheck.provider(new VideoInfoLoader_Factory(this.siteManagerProvider, this.netStatProvider));
    this.fetchSitesProvider = DoubleCheck.provider(new FetchSites_Factory(this.provideZLiveApiProvider));
    // Last assignment: the search repository is read only by SearchPresenter.
    this.searchRepositoryProvider = DoubleCheck.provider(new SearchRepository_Factory(this.zDbOpenHelperProvider));
  }

  @Override
  public void inject(ZApp app) {
    // Entry point for the application object. Call it once the component is built, since it reads
    // providers assigned in initialize.
    injectZApp(app);
  }

  // Sets the five dagger-android injectors on the app, marks it injected, passes the androidx
  // injector to AndroidInjection.inject, then stores this component and the preferences on the
  // instance.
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
    // Marks the application as injected after its five injector fields have been set.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // Passes the androidx fragment injector, built over the seven-entry root map, to the app's
    // AndroidInjection class.
    AndroidInjection.inject(instance, getDispatchingAndroidInjectorOfFragment2());
    // Keeps the component on the app so its accessors, such as sources() or api(), can be called
    // later.
    instance.component = this;
    // Same scoped preferences object that preference() returns.
    instance.pref = provideAppPreferencesProvider.get();
    return instance;
  }

  // Builds an Auth subcomponent per AuthActivity; the factory holds no state of its own.
  private final class AuthActivitySubcomponentFactory
      implements ComponentsBuilderModule_ContributeAuthActivity.AuthActivitySubcomponent.Factory {
    private AuthActivitySubcomponentFactory() {}

    @Override
    public ComponentsBuilderModule_ContributeAuthActivity.AuthActivitySubcomponent create(AuthActivity activity) {
      // Null is rejected before any subcomponent or module is created.
      if (activity == null) {
        throw new NullPointerException();
      }
      // Each activity gets its own AuthActivityModule, so scoped bindings inside the subcomponent
      // are per activity.
      return new AuthActivitySubcomponentImpl(new AuthActivityModule(), activity);
    }
  }

  // Builds an Account subcomponent per activity, passing a new AccountActivityModule each time.
  private final class AccountActivitySubcomponentFactory
      implements ComponentsBuilderModule_ContributeAccountActivity.AccountActivitySubcomponent.Factory {
    private AccountActivitySubcomponentFactory() {}

    @Override
    public ComponentsBuilderModule_ContributeAccountActivity.AccountActivitySubcomponent create(AccountActivity activity) {
      if (activity == null) {
        throw new NullPointerException();
      }
      // The Account subcomponent keeps both arguments, because getAccountScreen calls the module
      // directly.
      return new AccountActivitySubcomponentImpl(new AccountActivityModule(), activity);
    }
  }

  // Builds a Web subcomponent per activity with a new WebActivityModule.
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

  // Builds an Active subcomponent per activity with a new ActiveActivityModule.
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

  // Builds a PIP subcomponent per service with a new PIPServiceModule.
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

  // Builds an Assist subcomponent per service.
  private final class AssistServiceSubcomponentFactory
      implements ComponentsBuilderModule_ContributeAssistService.AssistServiceSubcomponent.Factory {
    private AssistServiceSubcomponentFactory() {}

    @Override
    public ComponentsBuilderModule_ContributeAssistService.AssistServiceSubcomponent create(AssistService service) {
      if (service == null) {
        throw new NullPointerException();
      }
      // No module is passed: the Assist subcomponent's bindings come only from the service and
      // SiteManager.
      return new AssistServiceSubcomponentImpl(service);
    }
  }

  // Graph for one AuthActivity; it reads no app-wide provider apart from the two fragment
  // injectors.
  private final class AuthActivitySubcomponentImpl
      implements ComponentsBuilderModule_ContributeAuthActivity.AuthActivitySubcomponent {
    private Provider<AuthActivity> arg0Provider;

    private Provider<AuthScreen> provideScreenProvider;

    private Provider<AuthPresenter> authPresenterProvider;

    /**
     * All providers are assigned in initialize, which runs before any inject call.
     */
    private AuthActivitySubcomponentImpl(AuthActivityModule module, AuthActivity activity) {
      initialize(module, activity);
    }

    private void initialize(AuthActivityModule module, AuthActivity activity) {
      this.arg0Provider = InstanceFactory.create(activity);

      // Scoped, so the activity and its presenter receive the same AuthScreen.
      this.provideScreenProvider =
          DoubleCheck.provider(new AuthActivityModule_ProvideScreenFactory(module, arg0Provider));

      // Captures provideScreenProvider, so the screen must be assigned first.
      this.authPresenterProvider =
          DoubleCheck.provider(new AuthPresenter_Factory(provideScreenProvider));
    }

    @Override
    public void inject(AuthActivity activity) {
      injectAuthActivity(activity);
    }

    private AuthActivity injectAuthActivity(AuthActivity instance) {
      // Both injectors use the seven-entry root map, which has no fragment keys, so a fragment
      // hosted in AuthActivity finds no factory there.
      instance.supportFragmentInjector = getDispatchingAndroidInjectorOfFragment2();
      instance.frameworkFragmentInjector = getDispatchingAndroidInjectorOfFragment();
      instance.screen = provideScreenProvider.get();
      instance.presenter = authPresenterProvider.get();
      return instance;
    }
  }

  // Graph for one AccountActivity. Unlike the other activities, its screen binding is unscoped.
  private final class AccountActivitySubcomponentImpl
      implements ComponentsBuilderModule_ContributeAccountActivity.AccountActivitySubcomponent {
    private Provider<AccountActivity> arg0Provider;

    private Provider<AccountScreen> provideScreenProvider;

    private Provider<AccountPresenter> accountPresenterProvider;

    /**
     * Kept so getAccountScreen can call the module's provideScreen with the same activity later.
     */
    private final AccountActivity arg0;

    private final AccountActivityModule accountActivityModule;

    private AccountActivitySubcomponentImpl(AccountActivityModule accountActivityModule, AccountActivity arg0) {
      this.arg0 = arg0;
      this.accountActivityModule = accountActivityModule;
      initialize(accountActivityModule, arg0);
    }

    /**
     * Calls the module's static provideScreen each time, bypassing provideScreenProvider.
     */
    private AccountScreen getAccountScreen() {
      return AccountActivityModule_ProvideScreenFactory.provideScreen(accountActivityModule, arg0);
    }

    private void initialize(AccountActivityModule module, AccountActivity activity) {
      this.arg0Provider = InstanceFactory.create(activity);

      // Not wrapped in DoubleCheck, so each get() calls provideScreen again.
      this.provideScreenProvider =
          new AccountActivityModule_ProvideScreenFactory(module, arg0Provider);

      // The presenter is scoped, but the screen it captures comes from its own provideScreen call,
      // separate from the one made in injectAccountActivity; whether the two are one object
      // depends on AccountActivityModule.
      this.accountPresenterProvider =
          DoubleCheck.provider(new AccountPresenter_Factory(provideScreenProvider));
    }

    @Override
    public void inject(AccountActivity activity) {
      injectAccountActivity(activity);
    }

    private AccountActivity injectAccountActivity(AccountActivity instance) {
      instance.supportFragmentInjector = getDispatchingAndroidInjectorOfFragment2();
      instance.frameworkFragmentInjector = getDispatchingAndroidInjectorOfFragment();
      // Goes through getAccountScreen, one provideScreen call per injection.
      instance.screen = getAccountScreen();
      instance.presenter = accountPresenterProvider.get();
      return instance;
    }
  }

  // Graph for one WebActivity: a scoped screen and a presenter built from it.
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

      // Scoped, so WebActivity.screen and the presenter's screen are one object.
      this.provideScreenProvider =
          DoubleCheck.provider(new WebActivityModule_ProvideScreenFactory(module, arg0Provider));

      this.webPresenterProvider =
          DoubleCheck.provider(new WebPresenter_Factory(provideScreenProvider));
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

  // Graph for one ActiveActivity; its presenter also reads the app-wide API.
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
          DoubleCheck.provider(new ActiveActivityModule_ProvideScreenFactory(module, arg0Provider));

      // provideZLiveApiProvider here resolves to the enclosing component's field, since this class
      // declares none of that name.
      this.activePresenterProvider =
          DoubleCheck.provider(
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

  // Graph for one PIPService. The screen is derived from the binder rather than from the service.
  private final class PIPServiceSubcomponentImpl
      implements ComponentsBuilderModule_ContributePIPService.PIPServiceSubcomponent {
    private Provider<PIPScreen> provideScreenProvider;

    private Provider<PIPService> arg0Provider;

    private Provider<PIPBinder> pIPBinderProvider;

    private PIPServiceSubcomponentImpl(PIPServiceModule module, PIPService service) {
      initialize(module, service);
    }

    /**
     * The binder is assigned before the screen because the screen factory captures
     * pIPBinderProvider.
     */
    private void initialize(PIPServiceModule module, PIPService service) {
      this.arg0Provider = InstanceFactory.create(service);

      // Combines the service, the app-wide Playback and NetStat, so the service plays through the
      // same player RoomFragment receives.
      this.pIPBinderProvider =
          DoubleCheck.provider(
              new PIPBinder_Factory(
                  arg0Provider, providePlaybackProvider, netStatProvider));

      // Built from the scoped binder, so the screen wraps the same binder that injectPIPService
      // stores.
      this.provideScreenProvider =
          DoubleCheck.provider(
              new PIPServiceModule_ProvideScreenFactory(module, pIPBinderProvider));
    }

    @Override
    public void inject(PIPService service) {
      injectPIPService(service);
    }

    private PIPService injectPIPService(PIPService instance) {
      // binder and screen are both scoped, so these two fields refer to the same binder.
      instance.binder = pIPBinderProvider.get();
      instance.screen = provideScreenProvider.get();
      return instance;
    }
  }

  // Graph for one AssistService, made only of the service instance and the binder built from it.
  private final class AssistServiceSubcomponentImpl
      implements ComponentsBuilderModule_ContributeAssistService.AssistServiceSubcomponent {
    private Provider<AssistService> arg0Provider;

    private Provider<AssistBinder> assistBinderProvider;

    private AssistServiceSubcomponentImpl(AssistService service) {
      initialize(service);
    }

    private void initialize(AssistService service) {
      this.arg0Provider = InstanceFactory.create(service);

      // Combines the service with the app-wide SiteManager.
      this.assistBinderProvider =
          DoubleCheck.provider(new AssistBinder_Factory(arg0Provider, siteManagerProvider));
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
    // Scoped, so this equals ZApp.pref after injection.
    return provideAppPreferencesProvider.get();
  }

  @Override
  public Playback playback() {
    // Returns the same Playback used by PIPBinder and RoomFragment.
    return providePlaybackProvider.get();
  }

  @Override
  public NetStat netStat() {
    // Same NetStat that VideoInfoLoader and RoomFragment use.
    return netStatProvider.get();
  }

  @Override
  public LocalStorage storage() {
    // Same LocalStorage that SiteManager and FetchCustomChannels hold.
    return localStorageProvider.get();
  }

  @Override
  public Timber.Tree logTree() {
    // The log tree is built once by PlatformModule.
    return provideLogTreeProvider.get();
  }

  @Override
  public Gson gson() {
    // Shared Gson; the API and LocalStorage hold this same object.
    return provideGsonProvider.get();
  }

  @Override
  public JsonParser parser() {
    // The parser handed to every site source.
    return provideParserProvider.get();
  }

  @Override
  public OkHttpClient okhttp() {
    // Returns the API client with the auth and header interceptors, not the site-source client.
    return provideZClientProvider.get();
  }

  @Override
  public ZLiveApi api() {
    // Same ZLiveApi that the presenters and use cases receive.
    return provideZLiveApiProvider.get();
  }

  @Override
  public ChannelRepository channelDB() {
    // Same repository HomePresenter and the custom-channel use cases use.
    return channelRepositoryProvider.get();
  }

  @Override
  public AnchorRepository anchorDB() {
    // Same repository the follow queries and RoomPresenter use.
    return anchorRepositoryProvider.get();
  }

  @Override
  public Map<String, SiteSource> sources() {
    // Builds a new map per call, sized for eleven entries, but each value comes from a scoped
    // provider, so sources().get("huya") returns the same object on every call; a key outside the
    // eleven gives null from Map.get.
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
    // Same SiteManager that is injected into HostActivity and several fragments.
    return siteManagerProvider.get();
  }

  /**
   * Per-activity subcomponent. The fragment subcomponents are inner classes, so they can read its
   * HostScreen provider and its injector through HostActivitySubcomponentImpl.this.
   *
   * Per-HostActivity subcomponent that serves injection for the fragments listed in its map. It is
   * a non-static inner class so that it can reach the enclosing component's activity and service
   * factory providers and checkVersionProvider through DaggerAppComponent.this.
   *
   * Graph for one HostActivity. The fragment subcomponents nested here read its screen provider,
   * so every fragment in the activity gets the same HostScreen provider as its hostScreen.
   *
   * One instance exists per HostActivity. Every fragment subcomponent below takes its hostScreen
   * from this object's provideScreenProvider, so all fragments under one activity see that
   * activity's screen.
   *
   * Subcomponent for a HostActivity. It holds factory providers for every fragment the activity
   * hosts, and nested fragment subcomponents reach these through
   * HostActivitySubcomponentImpl.this.
   *
   * Graph for one HostActivity. Fragment subcomponents nested here can read this activity's screen
   * and fragment injector.
   *
   * Scope for one HostActivity. Fragment subcomponents are nested inside it so they can reach both
   * this class's provideScreenProvider and the outer app-wide fields.
   */
  private final class HostActivitySubcomponentImpl
      implements ComponentsBuilderModule_ContributeHostActivity.HostActivitySubcomponent {
    /**
     * Keyed in the map under HomeFragment even though its contributor is the TimelineFragment
     * module. The key comes from the fragment class, not the contributor's name; the same applies
     * to RoomsFragment under SiteChannelFragment, CustomChannelFragment under ChannelFragment, and
     * the Cast and Prefer dialog fragments.
     *
     * HomeFragment comes from the Timeline contributor and CustomChannelFragment from the Channel
     * contributor. Look them up by the map key, not by the contributor name.
     */
    private Provider<HostFragmentsProvider_ContributeTimelineFragment.HomeFragmentSubcomponent.Factory>
        homeFragmentSubcomponentFactoryProvider;

    /**
     * Keyed under CustomChannelFragment, though its contributor module is named for
     * ChannelFragment.
     */
    private Provider<HostFragmentsProvider_ContributeChannelFragment.CustomChannelFragmentSubcomponent.Factory>
        customChannelFragmentSubcomponentFactoryProvider;

    private Provider<HostFragmentsProvider_ContributeRoomFragment.RoomFragmentSubcomponent.Factory>
        roomFragmentSubcomponentFactoryProvider;

    /**
     * CastDialogFragment's factory; RoomFragment also has its own separate cast-screen binding.
     */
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
     *
     * Exposes the activity instance to module factories that take a Provider.
     */
    private Provider<HostActivity> activityProvider;

    /**
     * Scoped: HostActivity.screen and every fragment's hostScreen in this activity are one
     * HostScreen object.
     */
    private Provider<HostScreen> provideScreenProvider;

    /**
     * Built from the screen and the app-wide CheckVersion.
     */
    private Provider<HostPresenter> hostPresenterProvider;

    /**
     * Both arguments are used only inside initialize. The activity becomes the instance behind
     * activityProvider, and the module feeds the screen factory.
     *
     * The constructor is private, so only code inside DaggerAppComponent can build this
     * subcomponent.
     */
    private HostActivitySubcomponentImpl(HostScreenModule hostScreenModuleParam,
        HostActivity activityParam) {

      // Assigns every provider before the factory returns this subcomponent.
      initialize(hostScreenModuleParam, activityParam);
    }

    /**
     * The androidx injector. In this class the unsuffixed name means androidx, the reverse of the
     * root component's naming.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment>
        getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(
          getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    /**
     * Framework-fragment injector over the same 26-entry map.
     */
    private DispatchingAndroidInjector<Fragment>
        getDispatchingAndroidInjectorOfFragment2() {
      return DispatchingAndroidInjector_Factory.newInstance(
          getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // Twenty-six entries: the root's seven activity and service keys plus nineteen fragment
      // keys. The unqualified activity fields resolve to DaggerAppComponent's fields, since this
      // class declares none of those names.
      return MapBuilder
          .<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(26)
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
     * Fragment factory providers come first, then the activity instance, then the screen, which
     * needs activityProvider, then the presenter, which needs the screen.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final HostScreenModule hostScreenModuleParam,
        final HostActivity activityParam) {
      // Each fragment factory provider builds a new, stateless factory on every get(); the map
      // reads these fields, so they must be set before any fragment is injected.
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
      this.preferDialogFragmentSubcomponentFactoryProvider =
          new Provider<HostFragmentsProvider_ContributePreferFragment.PreferDialogFragmentSubcomponent.Factory>() {
            @Override
            public HostFragmentsProvider_ContributePreferFragment.PreferDialogFragmentSubcomponent.Factory get() {
              return new PreferDialogFragmentSubcomponentFactory();
            }
          };
      // Wraps the HostActivity so that HostScreenModule's factory can read it through a Provider.
      this.activityProvider = InstanceFactory.create(activityParam);
      // Must follow activityProvider; the presenter below captures this provider.
      this.provideScreenProvider =
          DoubleCheck.provider(new HostScreenModule_ProvideScreenFactory(
      		hostScreenModuleParam, activityProvider));
      // Reads checkVersionProvider explicitly through DaggerAppComponent.this.
      this.hostPresenterProvider =
          DoubleCheck.provider(new HostPresenter_Factory(
      		provideScreenProvider, DaggerAppComponent.this.checkVersionProvider));
    }

        /**
         * Sets both fragment injectors, the scoped screen and presenter, and the app-wide
         * SiteManager on the activity.
         */
        private HostActivity injectHostActivity(HostActivity instance) {
            // androidx injector over the 26-entry map, so the nineteen fragment types hosted by
            // this activity resolve through it.
            instance.supportFragmentInjector = getDispatchingAndroidInjectorOfFragment();
            // Framework-fragment injector over the same 26 keys.
            instance.frameworkFragmentInjector = getDispatchingAndroidInjectorOfFragment2();
            instance.screen = provideScreenProvider.get();
            instance.presenter = hostPresenterProvider.get();
            // App-scoped, so every HostActivity receives the same SiteManager.
            instance.siteManager = DaggerAppComponent.this.siteManagerProvider.get();
            return instance;
        }

        /**
         * Entry point reached through the HostActivity key of the class map.
         */
        @Override
        public void inject(HostActivity activity) {
            injectHostActivity(activity);
        }

        /**
         * Graph for one ThemeFragment: a scoped screen and a presenter built from it.
         */
        private final class ThemeFragmentSubcomponentImpl implements HostFragmentsProvider_ContributeThemeFragment.ThemeFragmentSubcomponent {
            private Provider<ThemeFragment> arg0Provider;

            private Provider<ThemeScreen> provideScreenProvider;

            private Provider<ThemePresenter> themePresenterProvider;

            private ThemeFragmentSubcomponentImpl(ThemeFragmentModule module, ThemeFragment fragmentParam) {
                initialize(module, fragmentParam);
            }

            
            @SuppressWarnings("unchecked")
            private void initialize(final ThemeFragmentModule module, final ThemeFragment fragmentParam) {
                // Every fragment subcomponent starts by wrapping its fragment so that module
                // factories can take it as a Provider.
                this.arg0Provider = InstanceFactory.create(fragmentParam);

                this.provideScreenProvider = DoubleCheck.provider(new ThemeFragmentModule_ProvideScreenFactory(module, arg0Provider));

                // Captures the scoped screen, so presenter and fragment share one ThemeScreen.
                this.themePresenterProvider = DoubleCheck.provider(new ThemePresenter_Factory(provideScreenProvider));
            }

            private ThemeFragment injectThemeFragment(ThemeFragment instance) {
                // Child fragments use the host activity's 26-entry map, since this subcomponent
                // has no map of its own.
                instance.childFragmentInjector = HostActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment();
                // The activity's scoped HostScreen, so the fragment and HostActivity see the same
                // screen.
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

    /**
     * Graph for one SettingFragment, wired the same way as the Theme subcomponent.
     */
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
        this.fragmentProvider = InstanceFactory.create(settingFragmentParam);
        // Screen before presenter, because the presenter factory captures the screen provider.
        this.provideScreenProvider = DoubleCheck.provider(new SettingFragmentModule_ProvideScreenFactory(settingFragmentModuleParam, fragmentProvider));
        this.settingPresenterProvider = DoubleCheck.provider(new SettingPresenter_Factory(provideScreenProvider));
      }

      private SettingFragment injectSettingFragment(SettingFragment instance) {
        instance.childFragmentInjector = HostActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment();
        // Gives the fragment the HostActivity's screen.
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

        /**
         * Graph for one PreferDialogFragment, with a Room page use case built from the anchor
         * repository.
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

                this.provideScreenProvider = DoubleCheck.provider(new PreferFragmentModule_ProvideScreenFactory(module, arg0Provider));

                // A use case per fragment, backed by the app-wide anchor repository.
                this.provideUsecaseProvider = DoubleCheck.provider(new PreferFragmentModule_ProvideUsecaseFactory(module, DaggerAppComponent.this.anchorRepositoryProvider));

                // Presenter takes the screen, the shared VideoInfoLoader and this fragment's own
                // use case.
                this.preferPresenterProvider = DoubleCheck.provider(new PreferPresenter_Factory(provideScreenProvider, DaggerAppComponent.this.videoInfoLoaderProvider, provideUsecaseProvider));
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
         * Graph for one BlockedChannelFragment.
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

                this.provideScreenProvider = DoubleCheck.provider(new BlockedChannelFragmentModule_ProvideScreenFactory(module, arg0Provider));

                // The use case is built from the module alone; it takes no app-wide provider.
                this.provideUsecaseProvider = DoubleCheck.provider(new BlockedChannelFragmentModule_ProvideUsecaseFactory(module));

                this.blockedChannelPresenterProvider = DoubleCheck.provider(new BlockedChannelPresenter_Factory(provideScreenProvider, provideUsecaseProvider));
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
         * Graph for one BlockedSiteFragment.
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

                this.provideScreenProvider = DoubleCheck.provider(new BlockedSiteFragmentModule_ProvideScreenFactory(module, arg0Provider));

                // The use case combines the app-wide SiteManager and API.
                this.provideUsecaseProvider = DoubleCheck.provider(new BlockedSiteFragmentModule_ProvideUsecaseFactory(module, DaggerAppComponent.this.siteManagerProvider, DaggerAppComponent.this.provideZLiveApiProvider));

                // The presenter captures the API again alongside the use case built from it.
                this.blockedSitePresenterProvider = DoubleCheck.provider(new BlockedSitePresenter_Factory(provideScreenProvider, provideUsecaseProvider, DaggerAppComponent.this.provideZLiveApiProvider));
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
         * Graph for one BlockedRoomFragment.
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

                this.provideScreenProvider = DoubleCheck.provider(new BlockedRoomFragmentModule_ProvideScreenFactory(module, arg0Provider));

                // The use case is built from the module alone.
                this.provideUsecaseProvider = DoubleCheck.provider(new BlockedRoomFragmentModule_ProvideUsecaseFactory(module));

                // The loader argument comes first here, unlike the Prefer presenter, where the
                // screen comes first.
                this.blockedRoomPresenterProvider = DoubleCheck.provider(new BlockedRoomPresenter_Factory(DaggerAppComponent.this.videoInfoLoaderProvider, provideScreenProvider, provideUsecaseProvider));
            }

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
         * Factory behind the ThemeFragment map key; it rejects null and gives each fragment a new
         * ThemeFragmentModule.
         */
        private final class ThemeFragmentSubcomponentFactory implements HostFragmentsProvider_ContributeThemeFragment.ThemeFragmentSubcomponent.Factory {
            private ThemeFragmentSubcomponentFactory() {
            }

            @Override
            public HostFragmentsProvider_ContributeThemeFragment.ThemeFragmentSubcomponent create( ThemeFragment fragment) {
                if(fragment==null) throw new NullPointerException();
                return new ThemeFragmentSubcomponentImpl(new ThemeFragmentModule(), fragment);
            }
        }

        /**
         * Factory behind the PreferDialogFragment key; the scoped bindings in its subcomponent are
         * per dialog instance.
         */
        private final class PreferDialogFragmentSubcomponentFactory implements HostFragmentsProvider_ContributePreferFragment.PreferDialogFragmentSubcomponent.Factory {
            private PreferDialogFragmentSubcomponentFactory() {
            }

            @Override
            public HostFragmentsProvider_ContributePreferFragment.PreferDialogFragmentSubcomponent create( PreferDialogFragment fragment) {
                if(fragment==null) throw new NullPointerException();
                return new PreferDialogFragmentSubcomponentImpl(new PreferFragmentModule(), fragment);
            }
        }

        /**
         * Factory behind the BlockedChannelFragment key.
         */
        private final class BlockedChannelFragmentSubcomponentFactory implements HostFragmentsProvider_ContributeBlockedChannelFragment.BlockedChannelFragmentSubcomponent.Factory {
            private BlockedChannelFragmentSubcomponentFactory() {
            }

            @Override
            public HostFragmentsProvider_ContributeBlockedChannelFragment.BlockedChannelFragmentSubcomponent create( BlockedChannelFragment fragment) {
                if(fragment==null) throw new NullPointerException();
                return new BlockedChannelFragmentSubcomponentImpl(new BlockedChannelFragmentModule(), fragment);
            }
        }

        /**
         * Factory behind the BlockedSiteFragment key.
         */
        private final class BlockedSiteFragmentSubcomponentFactory implements HostFragmentsProvider_ContributeBlockedSiteFragment.BlockedSiteFragmentSubcomponent.Factory {
            private BlockedSiteFragmentSubcomponentFactory() {
            }

            @Override
            public HostFragmentsProvider_ContributeBlockedSiteFragment.BlockedSiteFragmentSubcomponent create( BlockedSiteFragment fragment) {
                if(fragment==null) throw new NullPointerException();
                return new BlockedSiteFragmentSubcomponentImpl(new BlockedSiteFragmentModule(), fragment);
            }
        }

        /**
         * Factory behind the BlockedRoomFragment key.
         */
        private final class BlockedRoomFragmentSubcomponentFactory implements HostFragmentsProvider_ContributeBlockedRoomFragment.BlockedRoomFragmentSubcomponent.Factory {
            private BlockedRoomFragmentSubcomponentFactory() {
            }

            @Override
            public HostFragmentsProvider_ContributeBlockedRoomFragment.BlockedRoomFragmentSubcomponent create( BlockedRoomFragment fragment) {
                if(fragment==null) throw new NullPointerException();
                return new BlockedRoomFragmentSubcomponentImpl(new BlockedRoomFragmentModule(), fragment);
            }
        }

    /**
     * Graph for one FollowFragment. It also holds the factory for its FollowTabFragment children
     * and its own injector map.
     */
    private final class FollowFragmentSubcomponentImpl
        implements HostFragmentsProvider_ContributeFollowFragment.FollowFragmentSubcomponent {
      private Provider<FollowFragment> arg0Provider;

      private Provider<FollowPresenter> followPresenterProvider;

      private Provider<FollowScreen> provideScreenProvider;

      private Provider<FragmentManager> provideFragmentManagerProvider;

      private Provider<FollowPagerAdapter> followPagerAdapterProvider;

      /**
       * Factory provider for FollowTabFragment. It exists only in this subcomponent, so tab
       * fragments resolve only through injectors built here.
       */
      private Provider<FollowTabFragmentProvider_FollowTabFragmentInjector.FollowTabFragmentSubcomponent.Factory> followTabFragmentSubcomponentFactoryProvider;

      private FollowFragmentSubcomponentImpl(FollowFragmentModule followFragmentModule, FollowFragment fragment) {
        initialize(followFragmentModule, fragment);
      }

      /**
       * Built over this subcomponent's own 27-entry map; the empty map is typed to match the
       * string-keyed parameter.
       */
      private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
        return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
      }

      // Injector factories for every activity, service and fragment reachable from this subcomponent
      private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
          getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
        // A raw MapBuilder, so no per-entry cast is needed. Twenty-seven entries: the host's 26
        // plus FollowTabFragment.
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
        // The one key beyond the host map; without it a FollowTabFragment could not be injected.
        builder.put(FollowTabFragment.class, followTabFragmentSubcomponentFactoryProvider);
        return builder.build();
      }

      /**
       * The tab factory provider is assigned first, then the fragment instance, then the screen,
       * the presenter and the pager adapter that capture them.
       */
      private void initialize(
          final FollowFragmentModule followFragmentModule, final FollowFragment fragment) {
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
        this.arg0Provider = InstanceFactory.create(fragment);
        this.provideScreenProvider =
            DoubleCheck.provider(
                new FollowFragmentModule_ProvideScreenFactory(
                    followFragmentModule, arg0Provider));
        // Captures the scoped screen, so presenter and fragment share one FollowScreen.
        this.followPresenterProvider =
            DoubleCheck.provider(new FollowPresenter_Factory(provideScreenProvider));
        // Unscoped, so each get() asks the module for the FragmentManager again.
        this.provideFragmentManagerProvider =
            new FollowFragmentModule_ProvideFragmentManagerFactory(
                followFragmentModule, arg0Provider);
        // Scoped, so the adapter, and the FragmentManager it takes when first built, stay the same
        // for this fragment.
        this.followPagerAdapterProvider =
            DoubleCheck.provider(
                new FollowPagerAdapter_Factory(
                    DaggerAppComponent.this.provideContextProvider, provideFragmentManagerProvider));
      }

      private FollowFragment injectFollowFragment(FollowFragment instance) {
        // Uses this subcomponent's own injector, so child FollowTabFragments find their factory.
        instance.childFragmentInjector = getDispatchingAndroidInjectorOfFragment();
        // The cast is to the type the scoped host provider already returns; the value is the
        // HostActivity's screen.
        instance.hostScreen = (HostScreen) HostActivitySubcomponentImpl.this.provideScreenProvider.get();
        instance.screen = provideScreenProvider.get();
        instance.presenter = followPresenterProvider.get();
        // The same scoped adapter is returned on every injection through this subcomponent.
        instance.pagerAdapter = followPagerAdapterProvider.get();
        return instance;
      }

      @Override
      public void inject(FollowFragment fragment) {
        injectFollowFragment(fragment);
      }

      /**
       * Graph for one FollowTabFragment nested inside a FollowFragment.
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
          this.arg0Provider = InstanceFactory.create(fragment);
          this.provideScreenProvider =
              DoubleCheck.provider(
                  new FollowTabFragmentModule_ProvideScreenFactory(
                      followTabFragmentModule, arg0Provider));
          // Queries combine the app-wide anchor repository and API.
          this.provideQueryFollowRoomsProvider =
              DoubleCheck.provider(
                  new FollowTabFragmentModule_ProvideQueryFollowRoomsFactory(
                      followTabFragmentModule,
                      DaggerAppComponent.this.anchorRepositoryProvider,
                      DaggerAppComponent.this.provideZLiveApiProvider));
          // The loader comes first, then the tab screen and this tab's query.
          this.followTabPresenterProvider =
              DoubleCheck.provider(
                  new FollowTabPresenter_Factory(
                      DaggerAppComponent.this.videoInfoLoaderProvider,
                      provideScreenProvider,
                      provideQueryFollowRoomsProvider));
        }

        private FollowTabFragment injectFollowTabFragment(FollowTabFragment instance) {
          // Points back to the parent FollowFragment's 27-entry injector, not to one of its own.
          instance.childFragmentInjector =
              FollowFragmentSubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment();
          // Still the HostActivity's screen, two levels up.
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
       * Factory behind the FollowTabFragment key; rejects null and uses a new
       * FollowTabFragmentModule per tab.
       */
      private final class FollowTabFragmentSubcomponentFactory
          implements FollowTabFragmentProvider_FollowTabFragmentInjector
              .FollowTabFragmentSubcomponent.Factory {
        private FollowTabFragmentSubcomponentFactory() {}

        @Override
        public FollowTabFragmentProvider_FollowTabFragmentInjector.FollowTabFragmentSubcomponent
            create(FollowTabFragment fragment) {
          if (fragment == null) {
            throw new NullPointerException();
          }
          return new FollowTabFragmentSubcomponentImpl(new FollowTabFragmentModule(), fragment);
        }
      }
    }

    /**
     * Factory behind the SettingFragment key.
     */
    private final class SettingFragmentSubcomponentFactory
        implements HostFragmentsProvider_ContributeSettingFragment.SettingFragmentSubcomponent.Factory {
      private SettingFragmentSubcomponentFactory() {}

      @Override
      public HostFragmentsProvider_ContributeSettingFragment.SettingFragmentSubcomponent create(SettingFragment fragment) {
        if (fragment == null) {
          throw new NullPointerException();
        }
        return new SettingFragmentSubcomponentImpl(new SettingFragmentModule(), fragment);
      }
    }

    /**
     * Factory behind the HistoryFragment key.
     */
    private final class HistoryFragmentSubcomponentFactory
        implements HostFragmentsProvider_ContributeHistoryFragment.HistoryFragmentSubcomponent.Factory {
      private HistoryFragmentSubcomponentFactory() {}

      @Override
      public HostFragmentsProvider_ContributeHistoryFragment.HistoryFragmentSubcomponent create(HistoryFragment fragment) {
        if (fragment == null) {
          throw new NullPointerException();
        }
        return new HistoryFragmentSubcomponentImpl(new HistoryFragmentModule(), fragment);
      }
    }

    /**
     * Graph for one HistoryFragment.
     */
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
        // The use case is built from the module alone.
        this.provideUsecaseProvider = DoubleCheck.provider(new HistoryFragmentModule_ProvideUsecaseFactory(historyFragmentModuleParam));
        // The loader comes first, then the screen and the history use case.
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

    /**
     * Factory behind the CustomFragment key.
     */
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

    /**
     * Graph for one CustomFragment, combining the fetch and save channel use cases.
     */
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
        // The sync use case is per fragment and built from the API and the channel repository.
        this.provideSyncUsecaseProvider = DoubleCheck.provider(new CustomFragmentModule_ProvideSyncUsecaseFactory(customFragmentModuleParam, DaggerAppComponent.this.provideZLiveApiProvider, DaggerAppComponent.this.channelRepositoryProvider));
        // The fetch use case is app-scoped and shared with HomePresenter; the sync use case is
        // this fragment's own.
        this.customPresenterProvider = DoubleCheck.provider(new CustomPresenter_Factory(provideScreenProvider, DaggerAppComponent.this.fetchCustomChannelsProvider, provideSyncUsecaseProvider, DaggerAppComponent.this.provideZLiveApiProvider));
      }

      private CustomFragment injectCustomFragment(CustomFragment instance) {
        instance.childFragmentInjector = HostActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment();
        instance.hostScreen = HostActivitySubcomponentImpl.this.provideScreenProvider.get();
        instance.screen = provideScreenProvider.get();
        instance.presenter = customPresenterProvider.get();
        // The fragment also gets the app-wide SiteManager directly.
        instance.siteManager = DaggerAppComponent.this.siteManagerProvider.get();
        return instance;
      }

      @Override
      public void inject(CustomFragment fragment) {
        injectCustomFragment(fragment);
      }
    }

    /**
     * Factory behind the SingleFollowFragment key.
     */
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

    /**
     * Graph for one SingleFollowFragment.
     */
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
        // Built from the anchor repository and API, like the tab version.
        this.provideQueryFollowRoomsProvider = DoubleCheck.provider(new SingleFollowFragmentModule_ProvideQueryFollowRoomsFactory(singleFollowFragmentModuleParam, DaggerAppComponent.this.anchorRepositoryProvider, DaggerAppComponent.this.provideZLiveApiProvider));
        // The presenter also receives the anchor repository directly, next to the query built from
        // it.
        this.singleFollowPresenterProvider = DoubleCheck.provider(new SingleFollowPresenter_Factory(provideScreenProvider, provideQueryFollowRoomsProvider, DaggerAppComponent.this.anchorRepositoryProvider));
      }

      private SingleFollowFragment injectSingleFollowFragment(SingleFollowFragment instance) {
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

    /**
     * Factory behind the FollowFragment key; its subcomponent builds the tab factory too.
     */
    private final class FollowFragmentSubcomponentFactory
        implements HostFragmentsProvider_ContributeFollowFragment.FollowFragmentSubcomponent
            .Factory {
      private FollowFragmentSubcomponentFactory() {}

      @Override
      public HostFragmentsProvider_ContributeFollowFragment.FollowFragmentSubcomponent create(
          FollowFragment fragment) {
        if (fragment == null) {
          throw new NullPointerException();
        }
        return new FollowFragmentSubcomponentImpl(new FollowFragmentModule(), fragment);
      }
    }

    /**
     * Graph for one RoomsFragment, keyed under RoomsFragment but contributed by the SiteChannel
     * module.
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

      @SuppressWarnings("unchecked")
      private void initialize(final RoomsFragmentModule roomsFragmentModuleParam,
          final RoomsFragment fragmentParam) {
        this.arg0Provider = InstanceFactory.create(fragmentParam);
        this.provideScreenProvider =
            DoubleCheck.provider(new RoomsFragmentModule_ProvideScreenFactory(
                roomsFragmentModuleParam, arg0Provider));
        // Site and channel are both read from the fragment and scoped, so later get() calls return
        // the first values.
        this.provideSiteProvider =
            DoubleCheck.provider(
                new RoomsFragmentModule_ProvideSiteFactory(
                    roomsFragmentModuleParam, arg0Provider));
        this.provideChannelProvider =
            DoubleCheck.provider(new RoomsFragmentModule_ProvideChannelFactory(
                roomsFragmentModuleParam, arg0Provider));
        // Page use case built from the API and this fragment's site and channel.
        this.providePageUsecaseProvider =
            DoubleCheck.provider(new RoomsFragmentModule_ProvidePageUsecaseFactory(
                roomsFragmentModuleParam,
                DaggerAppComponent.this.provideZLiveApiProvider,
                provideSiteProvider,
                provideChannelProvider));
        // The presenter takes the same scoped site and channel that the use case holds.
        this.roomsPresenterProvider =
            DoubleCheck.provider(RoomsPresenter_Factory.create(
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

      private RoomsFragment injectRoomsFragment(RoomsFragment instance) {
        instance.childFragmentInjector =
            HostActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment();
        instance.hostScreen = HostActivitySubcomponentImpl.this.provideScreenProvider.get();
        instance.screen = provideScreenProvider.get();
        instance.presenter = roomsPresenterProvider.get();
        // Both fields get the scoped objects, so the fragment, its presenter and its use case
        // agree on site and channel.
        instance.channel = provideChannelProvider.get();
        instance.site = provideSiteProvider.get();
        return instance;
      }
    }

    /**
     * Factory behind the RoomsFragment key.
     */
    private final class RoomsFragmentSubcomponentFactory
        implements HostFragmentsProvider_ContributeSiteChannelFragment.RoomsFragmentSubcomponent.Factory {
      private RoomsFragmentSubcomponentFactory() {}

      @Override
      public HostFragmentsProvider_ContributeSiteChannelFragment.RoomsFragmentSubcomponent create(
          RoomsFragment fragment) {
        if (fragment == null) {
          throw new NullPointerException();
        }
        return new RoomsFragmentSubcomponentImpl(new RoomsFragmentModule(), fragment);
      }
    }

    /**
     * Graph for one SearchFragment, with a nested factory for its HotFragment children.
     */
    private final class SearchFragmentSubcomponentImpl
        implements HostFragmentsProvider_ContributeSearchFragment.SearchFragmentSubcomponent {
      /**
       * The HotFragment factory exists only here, so HotFragments resolve only through this
       * subcomponent's injector.
       */
      private Provider<SearchChildFragmentProvider_HotFragmentInjector.HotFragmentSubcomponent.Factory> hotFragmentSubcomponentFactoryProvider;

      private Provider<SearchFragment> arg0Provider;

      private Provider<SearchScreen> provideScreenProvider;

      private Provider<SearchRoom> provideSearchProvider;

      private Provider<SearchPresenter> searchPresenterProvider;

      private Provider<HotsPagerAdapter> provideHotsAdapterProvider;

      private SearchFragmentSubcomponentImpl(
          SearchFragmentModule searchFragmentModuleParam,
          SearchFragment fragmentParam) {

        initialize(searchFragmentModuleParam, fragmentParam);

      }

      /**
       * Built over this subcomponent's own 27-entry map.
       */
      private DispatchingAndroidInjector<androidx.fragment.app.Fragment>
          getDispatchingAndroidInjectorOfFragment() {
        return DispatchingAndroidInjector_Factory.newInstance(
            getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
      }

      private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
          getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
        // Twenty-seven entries: the host's 26 plus HotFragment. The unqualified activity fields
        // resolve to DaggerAppComponent's fields.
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
        // Assigned first, like Follow's tab factory, so the map never reads a null value after
        // initialize.
        this.hotFragmentSubcomponentFactoryProvider =
            new Provider<SearchChildFragmentProvider_HotFragmentInjector.HotFragmentSubcomponent.Factory>() {

              @Override
              public SearchChildFragmentProvider_HotFragmentInjector.HotFragmentSubcomponent.Factory get() {
                return new HotFragmentSubcomponentFactory();
              }
            };

        this.arg0Provider = InstanceFactory.create(fragmentParam);
        this.provideScreenProvider =
            DoubleCheck.provider(new SearchFragmentModule_ProvideScreenFactory(
                searchFragmentModuleParam, arg0Provider));
        // The search use case is built from the app-wide API.
        this.provideSearchProvider =
            DoubleCheck.provider(
                new SearchFragmentModule_ProvideSearchFactory(
                    searchFragmentModuleParam, DaggerAppComponent.this.provideZLiveApiProvider));
        // The presenter combines the screen, the use case, the API, the search repository and the
        // loader.
        this.searchPresenterProvider =
            DoubleCheck.provider(SearchPresenter_Factory.create(
                provideScreenProvider,
                provideSearchProvider,
                DaggerAppComponent.this.provideZLiveApiProvider,
                DaggerAppComponent.this.searchRepositoryProvider,
                DaggerAppComponent.this.videoInfoLoaderProvider));
        // The adapter is built from the fragment and scoped, so each injection receives the same
        // one.
        this.provideHotsAdapterProvider =
            DoubleCheck.provider(new SearchFragmentModule_ProvideHotsAdapterFactory(
                searchFragmentModuleParam, arg0Provider));
      }

      @Override
      public void inject(SearchFragment fragment) {
        injectSearchFragment(fragment);
      }

      private SearchFragment injectSearchFragment(SearchFragment instance) {
        // This subcomponent's own injector, so child HotFragments resolve.
        instance.childFragmentInjector = getDispatchingAndroidInjectorOfFragment();
        instance.hostScreen = HostActivitySubcomponentImpl.this.provideScreenProvider.get();
        instance.screen = provideScreenProvider.get();
        instance.presenter = searchPresenterProvider.get();
        instance.hotsAdapter = provideHotsAdapterProvider.get();
        // App-wide SiteManager, injected directly.
        instance.siteManager = DaggerAppComponent.this.siteManagerProvider.get();
        return instance;
      }

      /**
       * Factory behind the HotFragment key; it rejects null and uses a new HotFragmentModule per
       * fragment.
       */
      private final class HotFragmentSubcomponentFactory
          implements
              SearchChildFragmentProvider_HotFragmentInjector.HotFragmentSubcomponent.Factory {

        private HotFragmentSubcomponentFactory() {}

        @Override
        public SearchChildFragmentProvider_HotFragmentInjector.HotFragmentSubcomponent create(
            HotFragment fragment) {
          if (fragment == null) {
            throw new NullPointerException();
          }
          return new HotFragmentSubcomponentImpl(
              new HotFragmentModule(), fragment);
        }
      }

      /**
       * Graph for one HotFragment under a SearchFragment.
       */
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
          this.provideScreenProvider =
              DoubleCheck.provider(
                  new HotFragmentModule_ProvideScreenFactory(
                      hotFragmentModuleParam, arg0Provider));
          this.hotPresenterProvider =
              DoubleCheck.provider(new HotPresenter_Factory(provideScreenProvider));
          // The Hot value is read from the fragment and scoped.
          this.provideHotProvider =
              DoubleCheck.provider(
                  new HotFragmentModule_ProvideHotFactory(
                      hotFragmentModuleParam, arg0Provider));
        }

        @Override
        public void inject(HotFragment fragment) {
          injectHotFragment(fragment);
        }

        private HotFragment injectHotFragment(HotFragment instance) {
          // Points to the parent SearchFragment's injector.
          instance.childFragmentInjector =
              SearchFragmentSubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment();
          instance.hostScreen = HostActivitySubcomponentImpl.this.provideScreenProvider.get();
          instance.screen = provideScreenProvider.get();
          instance.presenter = hotPresenterProvider.get();
          // The parent's scoped SearchScreen, so each HotFragment sees the same screen as its
          // SearchFragment.
          instance.searchScreen = SearchFragmentSubcomponentImpl.this.provideScreenProvider.get();
          // The scoped Hot value read from this fragment.
          instance.hot = provideHotProvider.get();
          return instance;
        }
      }
    }

    /**
     * Factory behind the ChannelsFragment key.
     */
    private final class ChannelsFragmentSubcomponentFactory
        implements HostFragmentsProvider_ContributeChannelsFragment.ChannelsFragmentSubcomponent
            .Factory {

      private ChannelsFragmentSubcomponentFactory() {}

      @Override
      public HostFragmentsProvider_ContributeChannelsFragment.ChannelsFragmentSubcomponent create(
          ChannelsFragment fragment) {
        if (fragment == null) {
          throw new NullPointerException();
        }
        return new ChannelsFragmentSubcomponentImpl(
            new ChannelsFragmentModule(), fragment);
      }
    }

    /**
     * Factory behind the SitesFragment key.
     */
    private final class SitesFragmentSubcomponentFactory
        implements HostFragmentsProvider_ContributeSitesFragment.SitesFragmentSubcomponent.Factory {

      private SitesFragmentSubcomponentFactory() {}

      @Override
      public HostFragmentsProvider_ContributeSitesFragment.SitesFragmentSubcomponent create(
          SitesFragment fragment) {
        if (fragment == null) {
          throw new NullPointerException();
        }
        return new SitesFragmentSubcomponentImpl(
            new SitesFragmentModule(), fragment);
      }
    }

    /**
     * Factory behind the ExploreFragment key.
     */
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

    /**
     * Factory behind the CastDialogFragment key.
     */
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

    /**
     * Factory behind the SearchFragment key.
     */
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

    /**
     * Graph for one ChannelsFragment.
     */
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

        initialize(channelsFragmentModuleParam, fragmentParam);

      }

      private void initialize(
          final ChannelsFragmentModule channelsFragmentModuleParam,
          final ChannelsFragment fragmentParam) {
        this.arg0Provider = InstanceFactory.create(fragmentParam);
        this.provideScreenProvider =
            DoubleCheck.provider(
                new ChannelsFragmentModule_ProvideScreenFactory(
                    channelsFragmentModuleParam, arg0Provider));
        // The site is read from the fragment and scoped.
        this.provideSiteProvider =
            DoubleCheck.provider(
                new ChannelsFragmentModule_ProvideSiteFactory(
                    channelsFragmentModuleParam, arg0Provider));
        // The channel page use case is built from the API and this fragment's site.
        this.providePageUsecaseProvider =
            DoubleCheck.provider(
                new ChannelsFragmentModule_ProvidePageUsecaseFactory(
                    channelsFragmentModuleParam, 
                    DaggerAppComponent.this.provideZLiveApiProvider,
                    provideSiteProvider));
        this.channelsPresenterProvider =
            DoubleCheck.provider(
                new ChannelsPresenter_Factory(
                    provideScreenProvider, providePageUsecaseProvider));
      }

      @Override
      public void inject(ChannelsFragment fragment) {
        injectChannelsFragment(fragment);
      }

      private ChannelsFragment injectChannelsFragment(
          ChannelsFragment instance) {
        instance.childFragmentInjector =
            HostActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment();
        instance.hostScreen = HostActivitySubcomponentImpl.this.provideScreenProvider.get();
        instance.screen = provideScreenProvider.get();
        instance.presenter = channelsPresenterProvider.get();
        // The same scoped site that the use case holds.
        instance.site = provideSiteProvider.get();
        return instance;
      }
    }

    /**
     * Graph for one SitesFragment. It holds no presenter provider; the presenter is built per
     * injection.
     */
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
        this.arg0Provider = InstanceFactory.create(fragmentParam);
        // Scoped screen, which getSitesPresenter reads again.
        this.provideScreenProvider =
            DoubleCheck.provider(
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
        // Each injection builds a new presenter through getSitesPresenter.
        instance.presenter = getSitesPresenter();
        return instance;
      }

      /**
       * Calls the SitesPresenter constructor directly with the scoped screen and the app-wide
       * FetchSites, so the presenter is not cached.
       */
      private SitesPresenter getSitesPresenter() {
        return new SitesPresenter(
            provideScreenProvider.get(), DaggerAppComponent.this.fetchSitesProvider.get());
      }
    }

    /**
     * Graph for one ExploreFragment.
     */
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
        this.arg0Provider = InstanceFactory.create(fragmentParam);
        this.provideScreenProvider =
            DoubleCheck.provider(
                new ExploreFragmentModule_ProvideScreenFactory(
                    exploreFragmentModuleParam, arg0Provider));
        // The presenter combines the screen and the app-wide SiteManager.
        this.explorePresenterProvider =
            DoubleCheck.provider(
                new ExplorePresenter_Factory(
                    provideScreenProvider, DaggerAppComponent.this.siteManagerProvider));
        // not scoped: a new FragmentManager lookup on every get()
        this.provideFragmentManagerProvider =
            new ExploreFragmentModule_ProvideFragmentManagerFactory(
                exploreFragmentModuleParam, arg0Provider);
        // Scoped, so the FragmentManager is fetched once, when the adapter is first built.
        this.explorePagerAdapterProvider =
            DoubleCheck.provider(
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

    /**
     * Graph for one CastDialogFragment.
     */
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
            DoubleCheck.provider(
                new CastFragmentModule_ProvideScreenFactory(
                    castFragmentModuleParam, arg0Provider));
        // The presenter combines the screen and the app-wide SiteManager.
        this.castPresenterProvider =
            DoubleCheck.provider(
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
        instance.screen = provideScreenProvider.get();
        instance.presenter = castPresenterProvider.get();
        return instance;
      }
    }

    /**
     * Graph for one RoomFragment, the widest set of injected fields among the fragments.
     */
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
        // A DanmuFilter per RoomFragment, scoped here and read by the presenter.
        this.danmuFilterProvider = DoubleCheck.provider(DanmuFilter_Factory.create());
        // Seven providers: the unqualified app-wide names resolve to DaggerAppComponent's fields,
        // and provideScreenProvider resolves to this class's own field.
        this.roomPresenterProvider = DoubleCheck.provider(RoomPresenter_Factory.create(provideScreenProvider, videoInfoLoaderProvider, anchorRepositoryProvider, provideZLiveApiProvider, siteManagerProvider, netStatProvider, danmuFilterProvider));
        // A separate cast screen binding for this fragment, unrelated to CastDialogFragment's
        // subcomponent.
        this.provideCastScreenProvider = DoubleCheck.provider(new RoomFragmentModule_ProvideCastScreenFactory(roomFragmentModule, fragmentProvider));
        // Captures the scoped presenter and screen, so the UI shares them with the fragment.
        this.roomAnkoProvider = DoubleCheck.provider(new RoomAnko_Factory(roomPresenterProvider, provideScreenProvider));
      }

      private RoomFragment injectRoomFragment(RoomFragment instance) {
        instance.childFragmentInjector = HostActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment();
        instance.hostScreen = HostActivitySubcomponentImpl.this.provideScreenProvider.get();
        instance.screen = provideScreenProvider.get();
        instance.presenter = roomPresenterProvider.get();
        // The same NetStat the presenter receives.
        instance.netStat = DaggerAppComponent.this.netStatProvider.get();
        // Lazy: the cast screen is not built during injection; the first get() builds it, and
        // later calls return that scoped instance.
        instance.castDialog = DoubleCheck.lazy(provideCastScreenProvider);
        // The app-wide Playback, also used by the PIP service.
        instance.player = DaggerAppComponent.this.providePlaybackProvider.get();
        instance.siteManager = DaggerAppComponent.this.siteManagerProvider.get();
        // Scoped UI object built from this fragment's presenter and screen.
        instance.ui = roomAnkoProvider.get();
        return instance;
      }

      @Override
      public void inject(RoomFragment instance) {
        injectRoomFragment(instance);
      }
    }

    /**
     * Factory behind the HomeFragment key.
     */
    private final class HomeFragmentSubcomponentFactory
        implements HostFragmentsProvider_ContributeTimelineFragment.HomeFragmentSubcomponent.Factory {
      private HomeFragmentSubcomponentFactory() {}

      @Override
      public HostFragmentsProvider_ContributeTimelineFragment.HomeFragmentSubcomponent create(HomeFragment instance) {
        if (instance == null) {
          throw new NullPointerException();
        }
        return new HomeFragmentSubcomponentImpl(new HomeFragmentModule(), instance);
      }
    }

    /**
     * Graph for one HomeFragment.
     */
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
        // Unqualified fetchCustomChannelsProvider and channelRepositoryProvider resolve to the
        // app-wide fields.
        this.homePresenterProvider = DoubleCheck.provider(new HomePresenter_Factory(provideScreenProvider, fetchCustomChannelsProvider, channelRepositoryProvider));
        // Unscoped FragmentManager lookup; the scoped adapter reads it once, when first built.
        this.provideFragmentManagerProvider = new HomeFragmentModule_ProvideFragmentManagerFactory(homeFragmentModule, fragmentProvider);
        // The adapter uses the app Context and this fragment's FragmentManager.
        this.homePagerAdapterProvider = DoubleCheck.provider(new HomePagerAdapter_Factory(provideContextProvider, provideFragmentManagerProvider));
      }

      private HomeFragment injectHomeFragment(HomeFragment instance) {
        instance.childFragmentInjector = HostActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment();
        instance.hostScreen = HostActivitySubcomponentImpl.this.provideScreenProvider.get();
        instance.screen = provideScreenProvider.get();
        instance.presenter = homePresenterProvider.get();
        instance.pagerAdapter = homePagerAdapterProvider.get();
        return instance;
      }

      @Override
      public void inject(HomeFragment instance) {
        injectHomeFragment(instance);
      }
    }

    /**
     * Factory behind the CustomChannelFragment key.
     */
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

    /**
     * Graph for one CustomChannelFragment.
     */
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
        // The channel is read from the fragment and scoped.
        this.provideChannelProvider = DoubleCheck.provider(new CustomChannelFragmentModule_ProvideChannelFactory(customChannelFragmentModule, fragmentProvider));
        // Room page use case from the API and this fragment's channel.
        this.providePageUsecaseProvider = DoubleCheck.provider(new CustomChannelFragmentModule_ProvidePageUsecaseFactory(customChannelFragmentModule, provideZLiveApiProvider, provideChannelProvider));
        // The presenter shares the same scoped channel with the use case.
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

    /**
     * Factory behind the RoomFragment key.
     */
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
  }

  // Factory behind the HostActivity key; each activity receives a new subcomponent.
  private final class HostActivitySubcomponentFactory
      implements ComponentsBuilderModule_ContributeHostActivity.HostActivitySubcomponent.Factory {
    private HostActivitySubcomponentFactory() {}

    @Override
    public ComponentsBuilderModule_ContributeHostActivity.HostActivitySubcomponent create(HostActivity activity) {
      if (activity == null) {
        throw new NullPointerException();
      }
      // A new HostScreenModule and subcomponent per HostActivity, so the screen and all fragment
      // graphs are per activity.
      return new HostActivitySubcomponentImpl(new HostScreenModule(), activity);
    }
  }

  // Collects the one required input, the ZApp instance.
  private static final class Builder extends AppComponent.Builder {
    /**
     * Stays null until seedInstance is called; build checks it.
     */
    private ZApp seedInstance;

    private Builder() {}

    @Override
    public AppComponent build() {
      // fails when seedInstance was never set
      Preconditions.checkBuilderRequirement(seedInstance, ZApp.class);
      // Modules are created fresh on every build, so each call gives a component with its own
      // scoped instances.
      return new DaggerAppComponent(new AppModule(), new NetModule(), new PlatformModule(), new SerializeModule(), new SourceModule(), new PlayerModule(), seedInstance);
    }

    @Override
    public void seedInstance(ZApp instance) {
      // Null is rejected here, so build's check fails only when seedInstance was never called.
      if (instance == null) {
        throw new NullPointerException();
      }
      // A later call replaces the earlier instance; build uses whichever was set last.
      this.seedInstance = instance;
    }
  }
}
