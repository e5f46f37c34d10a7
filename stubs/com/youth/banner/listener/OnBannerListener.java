// Stand-in for OnBannerListener of Banner (com.youth.banner): no package registry serves it.
// Written from the app's calls: hears which page was clicked.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
