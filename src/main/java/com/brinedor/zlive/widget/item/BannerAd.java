package com.brinedor.zlive.widget.item;

/**
 * Feed item for banner ad.
 */
public final class BannerAd {
}
