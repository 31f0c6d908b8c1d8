/*
 * Loads URL images into ImageViews with Picasso. Portrait loads show the bundled head icon while
 * loading, on failure, and for a null or empty URL. Plain loads leave the view untouched when the
 * URL is empty.
 */
package com.jalvelia.say.apputils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.jalvelia.say.R;
import com.squareup.picasso.Picasso;

public class PicassoUtils {

    public static void loadHeadPortrait(Context context, String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.icon_head);
            return;
        }
        Picasso.with(context).load(url).placeholder(R.drawable.icon_head).error(R.drawable.icon_head).into(imageView);
    }

    public static void loadimg(Context context, String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Picasso.with(context).load(url).into(imageView);
    }
}
