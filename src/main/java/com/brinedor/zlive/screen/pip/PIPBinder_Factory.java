/*
 * Dagger factory that makes a new PIPBinder on each get call. It pulls the service, the playback
 * and the network state from their providers in that order and passes them to the PIPBinder
 * constructor. newInstance does the construction from ready values, and create wraps three
 * providers into a factory. Nothing is cached here.
 */
package com.brinedor.zlive.screen.pip;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.brinedor.zlive.android.NetStat;
import com.brinedor.zlive.player.Playback;

public final class PIPBinder_Factory implements Factory<PIPBinder> {
    private final Provider<PIPService> serviceProvider;

    private final Provider<Playback> playbackProvider;

    private final Provider<NetStat> netStatProvider;

    public PIPBinder_Factory(Provider<PIPService> serviceProvider,
                             Provider<Playback> playbackProvider, Provider<NetStat> netStatProvider) {
        this.serviceProvider = serviceProvider;
        this.playbackProvider = playbackProvider;
        this.netStatProvider = netStatProvider;
    }

    @Override
    public PIPBinder get() {
        // Each call asks every provider again, so the binder gets whatever sharing or scoping
        // those providers apply.
        return newInstance(
                serviceProvider.get(), playbackProvider.get(), netStatProvider.get());
    }

    public static PIPBinder_Factory create(Provider<PIPService> serviceProvider,
                                           Provider<Playback> playbackProvider, Provider<NetStat> netStatProvider) {
        return new PIPBinder_Factory(serviceProvider, playbackProvider, netStatProvider);
    }

    public static PIPBinder newInstance(PIPService service, Playback playback,
                                        NetStat netStat) {
        return new PIPBinder(service, playback, netStat);
    }
}
