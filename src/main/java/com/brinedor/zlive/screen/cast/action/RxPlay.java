/*
 * Asks a UPnP renderer to start playback by running the AVTransport Play action through the Cling
 * control point, and reports the result as a single Boolean on the emitter. A missing service or a
 * failed action yields false, and a successful action yields true. Every path completes the
 * emitter right after its one value, so subscribers never wait on an open stream.
 */
package com.brinedor.zlive.screen.cast.action;

import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.UpnpServiceImpl;
import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.controlpoint.ControlPointImpl;
import io.reactivex.ObservableEmitter;
import org.fourthline.cling.model.meta.Service;
import timber.log.Timber;
import org.fourthline.cling.support.avtransport.callback.Play;
import org.fourthline.cling.UpnpService;
import com.brinedor.zlive.Strings;

import org.fourthline.cling.model.action.ActionInvocation;

public final class RxPlay extends RxAction {
  public RxPlay(UpnpService ctx, RemoteDevice targetDevice) {
    super(ctx, targetDevice);
  }

  @Override
  public void subscribe(ObservableEmitter<Boolean> emitter) {
    Service<?, ?> service = findService();
    // Without a service there is nothing to invoke, so the subscriber gets false at once instead
    // of waiting.
    if (service == null) {
      emitter.onNext(false);
      emitter.onComplete();
      return;
    }
    ControlPoint controlPoint = (((UpnpServiceImpl) getUpnpService()).getControlPoint());
    ((ControlPointImpl) controlPoint).execute(new Play(service) {
      @Override
      public void success(ActionInvocation<? extends Service<?, ?>> invocation) {
        super.success(invocation);
        emitter.onNext(true);
        emitter.onComplete();
      }

      @Override
      public void failure(ActionInvocation<? extends Service<?, ?>> invocation, UpnpResponse operation,
          String defaultMsg) {
        Timber.i(Strings.concatTwo("failure: ", defaultMsg));
        emitter.onNext(false);
        emitter.onComplete();
      }
    });
  }
}
