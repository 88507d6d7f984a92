package imageoptions;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

/** Glide request options with the transform(transformation, isRequired) form that the campaign view calls. */
public class ImageOptions extends RequestOptions {
    /** A required transformation fails the load when it can't apply; an optional one is skipped. */
    @NonNull
    public RequestOptions transform(@NonNull Transformation<Bitmap> transformation, boolean isRequired) {
        return isRequired ? transform(transformation) : optionalTransform(transformation);
    }
}
