/*
 * Drives the cast dialog by binding to CastService and forwarding connect, stop and cast requests
 * to it, with results observed on the Android main thread. The private service field is assigned
 * only through the static setCastService, so every method tolerates its absence: queries return
 * false and actions substitute Single.just(false). castVideo loads the room's video info from the
 * repository source for the room's site, maps it and passes it to the cast step, and any failure
 * is shown on the dialog. Binding starts in onCreate, and each subscription is added to the
 * presenter's disposables.
 */
package com.brinedor.zlive.screen.cast;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.brinedor.zlive.AppUtils;
import com.brinedor.zlive.BasePresenter;
import com.brinedor.zlive.BaseView;
import org.fourthline.cling.model.meta.RemoteDevice;
import timber.log.Timber;
import com.brinedor.zlive.Room;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import com.brinedor.zlive.VideoOptions;
import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.data.RoomRepository;
import com.brinedor.zlive.data.source.RoomSource;

public final class CastPresenter extends BasePresenter<CastView> {

    /**
     * Null until setCastService stores a service; every method below checks it before use.
     */
    private CastService service;
    private final RoomRepository roomRepository;
    private final ServiceConnection connection;

    public CastPresenter(CastView view, RoomRepository roomRepository) {
        super(view);
        this.roomRepository = roomRepository;
        Timber.d("new CastPresenter instance " + this);
        // The same connection object is passed to bindService in onCreate and to unbindService in
        // onDestroy, so it is created once here.
        this.connection = new CastServiceConnection(this);
    }

    public final void stop() {
        // With no service, stop still emits false instead of skipping, so StopResultConsumer
        // always gets a result.
        Single result = this.service != null ? this.service.stop() : null;
        if (result == null) {
            result = Single.just(false);
        }
        Disposable disposable = result.observeOn(AndroidSchedulers.mainThread()).subscribe(new StopResultConsumer(this));
        getDisposables().add(disposable);
    }

    public final boolean isConnected() {
        return this.service != null ? CastService.isConnectedWithDefaults(this.service, null, 1) : false;
    }

    public final boolean isCastingDevice(RemoteDevice device) {
        return this.service != null ? this.service.isCastingDevice(device) : false;
    }

    public final boolean isCastingRoom(Room room) {
        return this.service != null ? this.service.isCastingRoom(room) : false;
    }

    public final void connect(RemoteDevice device) {
        Timber.i("connect: " + device);
        // As in stop, a missing service yields Single.just(false), so ConnectResultConsumer still
        // receives an answer.
        Single result = this.service != null ? this.service.connect(device) : null;
        if (result == null) {
            result = Single.just(false);
        }
        Disposable disposable = result.observeOn(AndroidSchedulers.mainThread()).subscribe(new ConnectResultConsumer(this));
        getDisposables().add(disposable);
    }

    public final void castVideo(Room room, VideoOptions refresh) {
        RoomSource roomDataSource = this.roomRepository.getSource(room.getSite());
        // A site with no registered source is reported to the dialog as an
        // IllegalArgumentException (for site X the message is "not support for X"), and nothing is
        // loaded.
        if (roomDataSource == null) {
            BaseView view = getView();
            IllegalArgumentException ae = new IllegalArgumentException("not support for " + room.getSite());
            ((CastDialog) view).showError(ae);
            return;
        }
        // Load the room with the given options, map the result with VideoInfoMapper, then flatMap
        // through CastVideoMapper without delaying errors and with no concurrency limit. Success
        // goes to CastSuccessConsumer, and an error at any stage goes to CastLoadErrorHandler,
        // which also logs the room.
        Disposable disposable = AppUtils.applySchedulers(roomDataSource.load(room, refresh).map(new VideoInfoMapper(refresh)).flatMap(new CastVideoMapper(this, room), false, Integer.MAX_VALUE)).subscribe(new CastSuccessConsumer(this), new CastLoadErrorHandler(this, room));
        getDisposables().add(disposable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding goes through the application rather than the view, which is why onDestroy
        // unbinds from the same application object.
        Application application = ZApp.Companion.get();
        application.bindService(
                new Intent(application, CastService.class),
                this.connection,
                Context.BIND_AUTO_CREATE
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.i("onDestroy: castService=" + this.service);
        // Unbinding is attempted only once a service has been stored. A failure is logged rather
        // than rethrown, so teardown continues.
        if (this.service != null) {
            Application application = ZApp.Companion.get();
            try {
                application.unbindService(this.connection);
            } catch (Throwable ex) {
                Timber.e(ex, "failed to unbind cast service");
            }

        }
    }

    /**
     * These static accessors let other classes in the package read and write the private service
     * field.
     */
    public static final CastService getCastService(CastPresenter castPresenter) {
        return castPresenter.service;
    }

    /**
     * Subscribes to the service's state stream on the main thread. It does nothing while no
     * service is set, so it must be called after setCastService.
     */
    public static final void observeCastState(CastPresenter castPresenter) {
        if (castPresenter.service != null) {
            Disposable disposable = castPresenter.service.observeState()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CastStateConsumer(castPresenter));

            castPresenter.getDisposables().add(disposable);
        }
    }

    public static final void setCastService(CastPresenter castPresenter, CastService castService) {
        castPresenter.service = castService;
    }

}
