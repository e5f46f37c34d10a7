// Stand-in for ControlPoint of Cling (org.fourthline.cling): no package registry serves it.
// Written from the app's calls. Searches the network for devices and runs actions on them.
package org.fourthline.cling.controlpoint;

import java.util.concurrent.Future;

public interface ControlPoint {
    void search();

    Future<?> execute(ActionCallback callback);
}
