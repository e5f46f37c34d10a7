/*
 * Presenter for the follow list, built with the screen and QueryFollowRooms passed up to
 * ListPresenter. It reloads the list whenever an AnchorEvent arrives or a SyncedEvent with flag
 * bit 4 set, and handles both on the main thread. The subscriptions join the inherited composite
 * once onViewCreated runs. remove asks the repository to delete a room and only logs the outcome.
 */
package com.brinedor.zlive.screen.follow.single;

import android.annotation.SuppressLint;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import timber.log.Timber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.brinedor.zlive.Strings;
import com.brinedor.zlive.data.AnchorRepository;
import com.brinedor.zlive.data.model.Room;
import com.brinedor.zlive.data.usecase.QueryFollowRooms;
import com.brinedor.zlive.di.scope.FragmentScope;
import com.brinedor.zlive.event.AnchorEvent;
import com.brinedor.zlive.event.RxBus;
import com.brinedor.zlive.event.SyncedEvent;
import com.brinedor.zlive.screen.list.ListPresenter;

@FragmentScope
public final class SingleFollowPresenter extends ListPresenter<SingleFollowScreen, Room> {
   private final String scene;
   private final AnchorRepository repository;

   public String getScene() {
      return this.scene;
   }

   public SingleFollowPresenter(SingleFollowScreen screen, QueryFollowRooms queryRoom, AnchorRepository repository) {
      super(screen, queryRoom);
      this.repository = repository;
      this.scene = "follow";
   }

   public void onViewCreated() {
      super.onViewCreated();
      Disposable anchorDisposable = RxBus.INSTANCE.register(AnchorEvent.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<AnchorEvent>() {
         public final void accept(AnchorEvent it) {
            // Every AnchorEvent triggers its own refresh; events are not batched.
            SingleFollowPresenter.this.refresh();
         }
      });
      // Held in the composite together with the sync subscription so both are managed as one
      // group.
      this.getComposite().add(anchorDisposable);
      Disposable syncedDisposable = RxBus.INSTANCE.register(SyncedEvent.class)
            // only sync events with flag bit 4 set
            .filter(event -> (event.getFlag() & 4) == 4)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<SyncedEvent>() {
         public final void accept(SyncedEvent it) {
            SingleFollowPresenter.this.refresh();
         }
      });
      this.getComposite().add(syncedDisposable);
   }

   @SuppressLint({"CheckResult"})
   public final void remove(Room room) {
      // The subscription is not stored in the composite, so it is not tied to this presenter's
      // lifetime; SuppressLint silences the unused-result check. Success and failure are logged.
      this.repository.remove(room).subscribe(success -> Timber.i(Strings.concat("remove success: ", success)),
            throwable -> Timber.e(throwable, "remove failed"));
   }
}
