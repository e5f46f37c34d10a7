package com.brinedor.zlive.event;

/**
 * Posted after local data was synced, with one bit per kind of data: 0b10 (2) custom channels,
 * 0b100 (4) followed anchors. A cloud sync posts 6, both kinds.
 */
public final class SyncedEvent {
    private final int flag;

    public SyncedEvent(int flag) {
        this.flag = flag;
    }

    public final int getFlag() {
        return flag;
    }
}
