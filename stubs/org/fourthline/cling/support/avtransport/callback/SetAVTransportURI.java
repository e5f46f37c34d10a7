// Stand-in for SetAVTransportURI of Cling (org.fourthline.cling): no package registry serves it.
// Written from the app's calls. Asks an AVTransport service (instance 0) to load a URI with its
// DIDL-Lite metadata.
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

public abstract class SetAVTransportURI extends ActionCallback {
    public SetAVTransportURI(Service<?, ?> service, String uri, String metadata) {
        super(invocation(service, uri, metadata));
    }

    private static ActionInvocation<Service<?, ?>> invocation(Service<?, ?> service, String uri,
            String metadata) {
        ActionInvocation<Service<?, ?>> invocation =
                new ActionInvocation<Service<?, ?>>(service, "SetAVTransportURI");
        invocation.setInput("InstanceID", "0");
        invocation.setInput("CurrentURI", uri);
        invocation.setInput("CurrentURIMetaData", metadata);
        return invocation;
    }

    @Override
    public void success(ActionInvocation<? extends Service<?, ?>> invocation) {
    }
}
