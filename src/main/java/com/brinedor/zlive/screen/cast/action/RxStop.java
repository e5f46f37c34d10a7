package com.brinedor.zlive.screen.cast.action;

import com.brinedor.zlive.ActionError;
import com.brinedor.zlive.CastDevice;
import com.brinedor.zlive.CastUpnpService;
import com.brinedor.zlive.ControlPoint;
import com.brinedor.zlive.ControlPointImpl;
import io.reactivex.ObservableEmitter;
import com.brinedor.zlive.GenericService;
import timber.log.Timber;
import com.brinedor.zlive.ServiceContext;
import com.brinedor.zlive.StopCallback;
import com.brinedor.zlive.Strings;

import org.fourthline.cling.model.action.O00000o0;

public final class RxStop extends RxAction {
  public RxStop(ServiceContext ctx, CastDevice targetDevice) {
    super(ctx, targetDevice);
  }

  @Override public void subscribe(ObservableEmitter<Boolean> emitter) {
    final GenericService<?, ?> service = findService();
    if (service == null) {
      emitter.onNext(false);
      emitter.onComplete();
      return;
    }

    final ControlPoint controlPoint =
        ((CastUpnpService) getUpnpService()).getControlPoint();
    ((ControlPointImpl) controlPoint).execute(new StopCallback(service) {

      @Override public void success(O00000o0<? extends GenericService<?, ?>> service) {
        super.success(service);
        emitter.onNext(true);
        emitter.onComplete();
      }

      @Override
      public void failure(O00000o0<? extends GenericService<?, ?>> invocation,
          ActionError operation, String defaultMsg) {
        Timber.i(Strings.concatTwo("failure: ", defaultMsg));
        emitter.onNext(false);
        emitter.onComplete();
      }
    });
  }
}
