/*
 * Loads an image url into an ImageView through Glide.
 */
package com.belnerix.shoppingguide.util.picload;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载（Glide）
 */
public class ImageLoader {

    public static void loadImage(Context context, String url, ImageView imageView) {
        // The application context ties the request to the app's lifecycle rather than to the
        // caller's screen.
        Glide.with(context.getApplicationContext()).load(url).into(imageView);
    }
}
