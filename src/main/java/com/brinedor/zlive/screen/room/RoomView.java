/*
 * View contract for the room screen; it adds nothing to BaseView.
 */
package com.brinedor.zlive.screen.room;

import com.brinedor.zlive.BaseView;

public interface RoomView extends BaseView {
}
