// Stand-in for ActionCallback of Cling (org.fourthline.cling): no package registry serves it.
// Written from the app's calls. Runs one action and hears whether it succeeded.
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Service;

public abstract class ActionCallback {
    private final ActionInvocation<? extends Service<?, ?>> actionInvocation;

    protected ActionCallback(ActionInvocation<? extends Service<?, ?>> actionInvocation) {
        this.actionInvocation = actionInvocation;
    }

    public ActionInvocation<? extends Service<?, ?>> getActionInvocation() {
        return actionInvocation;
    }

    public abstract void success(ActionInvocation<? extends Service<?, ?>> invocation);

    public abstract void failure(ActionInvocation<? extends Service<?, ?>> invocation,
            UpnpResponse operation, String defaultMsg);
}
