/*
 * A Glide bitmap transformation that center-crops to the target size, then rounds the corners with
 * pool-backed bitmaps. Every instance is equal and shares one hash and one disk-cache key, so
 * cached results match across instances.
 */
package imagetransform;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/** An app icon: cropped to fill its view, with corners rounded by a fifth of its side. */
public class IconTransformation extends BitmapTransformation {
    /**
     * These bytes form the disk-cache key; changing them stops earlier cached results from
     * matching.
     */
    private static final byte[] ID = "imagetransform.IconTransformation".getBytes(CHARSET);

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // Integer division: a 100×80 target gives a radius of 80/5 = 16 px. A side under 5 px
        // gives radius 0, which leaves square corners.
        return TransformationUtils.roundedCorners(pool, cropped, Math.min(outWidth, outHeight) / 5);
    }

    @Override
    public boolean equals(Object o) {
        // There is no per-instance state, so any two instances are interchangeable as cache keys.
        return o instanceof IconTransformation;
    }

    @Override
    public int hashCode() {
        return IconTransformation.class.getName().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
    }
}
