// Stand-in for the banner library's click listener (the version with this API is not served by
// the registries here); see README.md.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
