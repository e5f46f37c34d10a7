/*
 * Enumerates the supported sites, each with a lowercase string id. Use getId, because an id need
 * not equal name() even after lowercasing.
 */
package com.brinedor.zlive.data.source;

public enum Source {
    Douyu("douyu"), Huya("huya"), EGame("egame"), Panda("panda"),
    Longzhu("longzhu"), Bili("bili"), Zhanqi("zhanqi"), Huomao("huomao"),
    Chushou("chushou"), Quanming("quanmin");
    private final String id;

    public final String getId() {
        return this.id;
    }

    Source(String id) {
        this.id = id;
    }
}
