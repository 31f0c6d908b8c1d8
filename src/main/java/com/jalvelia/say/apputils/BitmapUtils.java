/*
 * Turns a bitmap into PNG bytes in memory.
 */
package com.jalvelia.say.apputils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    /** The bitmap as PNG bytes; recycles it when needRecycle. */
    public static byte[] Bitmap2Bytes(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // Recycling happens only after compress, so the pixels are already in out.
        if (needRecycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }
}
