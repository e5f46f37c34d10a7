/*
 * Fieldless event; subscribers react to its type alone, since RxBus matches by class.
 */
package com.brinedor.zlive.event;

public final class ChannelChangedEvent {
}
