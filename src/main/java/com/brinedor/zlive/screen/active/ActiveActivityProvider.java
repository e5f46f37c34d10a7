/*
 * Returns the given ActiveActivity unchanged, exposed through its ActiveScreen type.
 */
package com.brinedor.zlive.screen.active;

public final class ActiveActivityProvider {
    public final ActiveScreen toView(ActiveActivity impl) {
        return impl;
    }
}
