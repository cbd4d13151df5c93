/*
 * Banner image loader that hands each path to Glide unchanged, so the path may be any model Glide
 * can load, and it shows the placeholder drawable both while loading and when loading fails.
 */
package com.ixberia.saler.home;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixberia.saler.R;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context)
                .applyDefaultRequestOptions(RequestOptions
                        .errorOf(R.drawable.place_holder)
                        .placeholder(R.drawable.place_holder))
                .load(path)
                .into(imageView);
    }
}
