// Stand-in for the banner library's image loader (the version with this API is not served by the
// registries here); see README.md.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Puts one of the banner's images, as the app gave it, into an ImageView.
 */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
