// Stand-in for Stop of Cling (org.fourthline.cling): no package registry serves it. Written from
// the app's calls. Asks an AVTransport service to stop (instance 0).
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

public abstract class Stop extends ActionCallback {
    public Stop(Service<?, ?> service) {
        super(invocation(service));
    }

    private static ActionInvocation<Service<?, ?>> invocation(Service<?, ?> service) {
        ActionInvocation<Service<?, ?>> invocation =
                new ActionInvocation<Service<?, ?>>(service, "Stop");
        invocation.setInput("InstanceID", "0");
        return invocation;
    }

    @Override
    public void success(ActionInvocation<? extends Service<?, ?>> invocation) {
    }
}
