// Stand-in for com.youth.banner.listener.OnBannerListener (youth Banner 1.4.x, not served by any registry here).
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position is the index in the list given to Banner.setImages. */
    void OnBannerClick(int position);
}
