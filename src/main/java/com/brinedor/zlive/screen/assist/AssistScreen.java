/*
 * Screen contract for the assist feature: start showing a room, stop, plus a no-op refresh
 * default.
 */
package com.brinedor.zlive.screen.assist;

import com.brinedor.zlive.data.model.Room;
import com.brinedor.zlive.screen.Screen;

public interface AssistScreen extends Screen {

    void start(Room room);

    void stop();

    final class DefaultImpls {
        public static void onRefreshing(AssistScreen screen, boolean flag) {

        }
    }
}
