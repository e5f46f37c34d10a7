/*
 * Contract for a view that can smoothly scroll back to its top.
 */
package com.brinedor.zlive.screen;

public interface Scrollable {
    void smoothScrollToTop();
}
