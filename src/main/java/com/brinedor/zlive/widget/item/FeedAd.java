/*
 * Empty type whose instances stand for the feed-ad items FeedAdItemBinder binds.
 */
package com.brinedor.zlive.widget.item;

public final class FeedAd {
}
