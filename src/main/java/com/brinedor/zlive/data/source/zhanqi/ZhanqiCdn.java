/*
 * Holds one CDN option for the Zhanqi source as an immutable code, display name and list of keys,
 * and exposes the code and name through the Cdn base type.
 */
package com.brinedor.zlive.data.source.zhanqi;

import com.brinedor.zlive.data.source.model.Cdn;

import java.util.List;

public final class ZhanqiCdn extends Cdn {

    private final String code;
    private final String name;
    private final List<String> keys;

    public ZhanqiCdn(String code, String name, List<String> keys) {
        this.code = code;
        this.name = name;
        // The list is kept as passed, so later changes by the caller show through getKeys().
        this.keys =  keys ;
    }

    @Override
    public String getCode() {
        return code;
    }

    public final List<String> getKeys() {
        return keys;
    }

    @Override
    public String getName() {
        return name;
    }
}
