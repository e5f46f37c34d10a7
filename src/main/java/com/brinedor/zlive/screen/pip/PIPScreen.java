/*
 * Contract for the picture-in-picture screen: start a room, stop it, and handle the close button's
 * click.
 */
package com.brinedor.zlive.screen.pip;

import com.brinedor.zlive.data.model.Room;

public interface PIPScreen {
    public abstract void start(Room room);

    public abstract void stop();

    public abstract void onClickClose();
}
