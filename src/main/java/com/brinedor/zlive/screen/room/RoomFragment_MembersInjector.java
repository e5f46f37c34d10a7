/*
 * Dagger members injector for RoomFragment that holds one provider per injected field. In
 * injectMembers it reads each provider and assigns the value to the fragment. Four fields are set
 * directly; the other five go through public static inject methods that can also be called on
 * their own. The cast dialog is the one dependency not resolved at injection time, since it is
 * wrapped in a Lazy.
 */
package com.brinedor.zlive.screen.room;

import androidx.fragment.app.Fragment;

import dagger.Lazy;
import dagger.MembersInjector;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import com.brinedor.zlive.android.NetStat;
import com.brinedor.zlive.data.SiteManager;
import com.brinedor.zlive.player.Playback;
import com.brinedor.zlive.screen.cast.CastScreen;
import com.brinedor.zlive.screen.host.HostScreen;

import dagger.android.DispatchingAndroidInjector;

public final class RoomFragment_MembersInjector implements MembersInjector<RoomFragment> {
  /**
   * Supplies the DispatchingAndroidInjector that ends up in the fragment's childFragmentInjector
   * field.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<HostScreen> hostScreenProvider;

  private final Provider<RoomScreen> screenProvider;

  private final Provider<RoomPresenter> presenterProvider;

  private final Provider<NetStat> netStatProvider;

  /**
   * Not read directly in injectMembers; it is wrapped by DoubleCheck.lazy instead.
   */
  private final Provider<CastScreen> castDialogProvider;

  private final Provider<Playback> playerProvider;

  private final Provider<SiteManager> siteManagerProvider;

  private final Provider<RoomAnko> uiProvider;

  public RoomFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<HostScreen> hostScreenProvider,
      Provider<RoomScreen> screenProvider,
      Provider<RoomPresenter> presenterProvider,
      Provider<NetStat> netStatProvider,
      Provider<CastScreen> castDialogProvider,
      Provider<Playback> playerProvider,
      Provider<SiteManager> siteManagerProvider,
      Provider<RoomAnko> uiProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.hostScreenProvider = hostScreenProvider;
    this.screenProvider = screenProvider;
    this.presenterProvider = presenterProvider;
    this.netStatProvider = netStatProvider;
    this.castDialogProvider = castDialogProvider;
    this.playerProvider = playerProvider;
    this.siteManagerProvider = siteManagerProvider;
    this.uiProvider = uiProvider;
  }

  public static MembersInjector<RoomFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<HostScreen> hostScreenProvider, Provider<RoomScreen> screenProvider,
      Provider<RoomPresenter> presenterProvider, Provider<NetStat> netStatProvider,
      Provider<CastScreen> castDialogProvider, Provider<Playback> playerProvider,
      Provider<SiteManager> siteManagerProvider, Provider<RoomAnko> uiProvider) {
    return new RoomFragment_MembersInjector(childFragmentInjectorProvider, hostScreenProvider, screenProvider, presenterProvider, netStatProvider, castDialogProvider, playerProvider, siteManagerProvider, uiProvider);
  }

  @Override
  public void injectMembers(RoomFragment instance) {
    // Providers are read in this order, each once per call; a provider that throws stops injection
    // and leaves the later fields unset.
    instance.childFragmentInjector = childFragmentInjectorProvider.get();
    instance.hostScreen = hostScreenProvider.get();
    instance.screen = screenProvider.get();
    instance.presenter = presenterProvider.get();
    injectNetStat(instance, netStatProvider.get());
    // DoubleCheck.lazy defers castDialogProvider.get() until the fragment first calls get() on the
    // Lazy and then keeps that result, so the CastScreen is created or looked up only at that
    // point.
    injectCastDialog(instance, DoubleCheck.lazy(castDialogProvider));
    injectPlayer(instance, playerProvider.get());
    injectSiteManager(instance, siteManagerProvider.get());
    injectUi(instance, uiProvider.get());
  }

  /**
   * Each static inject method writes one field, so a field can be set without an injector instance
   * holding providers.
   */
  public static void injectNetStat(RoomFragment instance, NetStat netStat) {
    instance.netStat = netStat;
  }

  public static void injectCastDialog(RoomFragment instance, Lazy<CastScreen> castDialog) {
    instance.castDialog = castDialog;
  }

  public static void injectPlayer(RoomFragment instance, Playback player) {
    instance.player = player;
  }

  public static void injectSiteManager(RoomFragment instance, SiteManager siteManager) {
    instance.siteManager = siteManager;
  }

  public static void injectUi(RoomFragment instance, RoomAnko ui) {
    instance.ui = ui;
  }
}
