/*
 * Declares a final class with no fields or methods.
 */
package com.brinedor.zlive.widget.item;

public final class SyncIndicator {
}
