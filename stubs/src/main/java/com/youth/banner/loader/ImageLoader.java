// Stand-in for com.youth.banner.loader.ImageLoader (youth Banner 1.4.x, not served by any registry here):
// Banner asks it for each page's ImageView and hands it each image to show.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
