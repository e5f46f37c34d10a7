// Stand-in for ActionInvocation of Cling (org.fourthline.cling): no package registry serves it.
// Written from the app's calls. One action to run on a service: its name and input arguments, in
// order.
package org.fourthline.cling.model.action;

import java.util.LinkedHashMap;
import java.util.Map;

import org.fourthline.cling.model.meta.Service;

public class ActionInvocation<S extends Service<?, ?>> {
    private final S service;
    private final String actionName;
    private final Map<String, String> input = new LinkedHashMap<>();

    public ActionInvocation(S service, String actionName) {
        this.service = service;
        this.actionName = actionName;
    }

    public S getService() {
        return service;
    }

    public String getActionName() {
        return actionName;
    }

    public void setInput(String name, String value) {
        input.put(name, value);
    }

    public Map<String, String> getInput() {
        return input;
    }
}
