// Stand-in for PayType of the fentadex pay SDK (com.fentadex.sdk): no package registry serves it.
// Written from the calls of EPayActivity and EPayAction. Plain stand-in: the two pay channels.
package com.fentadex.sdk;

public enum PayType {
    ALIPAY(1),
    WX(2);

    private final int value;

    PayType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
