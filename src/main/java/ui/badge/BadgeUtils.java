package ui.badge;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.XmlRes;
import androidx.core.graphics.drawable.DrawableCompat;

import java.io.IOException;
import java.util.Arrays;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Static helpers for badge drawables and state sets, visible only within the library group.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class BadgeUtils {

    // Load the specified xml as an AttributeSet; its first tag must be the given one.
    @NonNull
    public static AttributeSet loadXmlAttributeSet(@NonNull Context context, @XmlRes int id,
                                                   @NonNull String tagName) {
        // Parse and IO failures become Resources.NotFoundException with the resource id in hex and
        // the original exception as cause.
        try {
            XmlPullParser parser = context.getResources().getXml(id);
            // Advances past the document start and any non-tag events. Reaching the end first
            // means the file holds no element.
            do {
                parser.next();
            } while (parser.getEventType() != XmlPullParser.START_TAG
                    && parser.getEventType() != XmlPullParser.END_DOCUMENT);
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                throw new XmlPullParserException("No start tag found");
            }
            // Only the root element's name is checked.
            if (!TextUtils.equals(parser.getName(), tagName)) {
                throw new XmlPullParserException("Must have a <" + tagName + "> start tag");
            }
            return Xml.asAttributeSet(parser);
        } catch (XmlPullParserException | IOException e) {
            Resources.NotFoundException exception =
                    new Resources.NotFoundException("Can't load badge resource ID #0x" + Integer.toHexString(id));
            exception.initCause(e);
            throw exception;
        }
    }

    /**
     * A null drawable returns null. With a tint, the drawable is wrapped and mutated before the
     * mode is set, so other drawables sharing its state are untouched.
     */
    @Nullable
    public static Drawable tintDrawable(
            @Nullable Drawable drawable, @Nullable ColorStateList tint, @Nullable PorterDuff.Mode tintMode) {
        if (drawable == null) {
            return null;
        }
        if (tint != null) {
            drawable = DrawableCompat.wrap(drawable).mutate();
            DrawableCompat.setTintList(drawable, tint);
            if (tintMode != null) {
                DrawableCompat.setTintMode(drawable, tintMode);
            }
        }
        return drawable;
    }

    /**
     * Add {@code attr.state_checked} to the {@code stateSet} if it is not already present, filling
     * the first empty (0) slot or else appending it.
     */
    @NonNull
    public static int[] withCheckedState(@NonNull int[] stateSet) {
        int length = stateSet.length;
        for (int i = 0; i < length; ++i) {
            int attr = stateSet[i];
            if (attr == android.R.attr.state_checked) {
                // Returns the caller's own array, not a copy, when it already holds the checked
                // state.
                return stateSet;
            }
            // Zero marks unused padding and is filled in place: {a, 0, 0} becomes {a, checked, 0},
            // while {a, b} grows to {a, b, checked}.
            if (attr == 0) {
                int[] newSet = stateSet.clone();
                newSet[i] = android.R.attr.state_checked;
                return newSet;
            }
        }
        int[] newSet = Arrays.copyOf(stateSet, length + 1);
        newSet[length] = android.R.attr.state_checked;
        return newSet;
    }

    /**
     * Stack {@code top} over {@code bottom}, centered and scaled to fit inside the bottom drawable's
     * intrinsic size while keeping its aspect ratio.
     *
     * @param bottom Drawable underneath {@code top}.
     * @param top    Top drawable stacked over {@code bottom}.
     * @return Resulting {@link LayerDrawable}, or one of the input drawables if the other is {@code
     * null}.
     */
    @Nullable
    public static Drawable overlayDrawable(@Nullable Drawable bottom, @Nullable Drawable top) {
        if (bottom == null) {
            return top;
        }
        if (top == null) {
            return bottom;
        }
        // Layer 1 is the top drawable, and only it gets the size and centering set below.
        LayerDrawable layers = new LayerDrawable(new Drawable[]{bottom, top});
        int w1 = bottom.getIntrinsicWidth();
        int h1 = bottom.getIntrinsicHeight();
        int w2 = top.getIntrinsicWidth();
        int h2 = top.getIntrinsicHeight();
        int width;
        int height;
        if (w2 == -1 || h2 == -1) {
            // Top has no intrinsic size: use the bottom drawable's size.
            width = w1;
            height = h1;
        } else if (w2 <= w1 && h2 <= h1) {
            // Top already fits inside the bottom drawable: keep its own size.
            width = w2;
            height = h2;
        } else {
            // Example: over a 24x24 bottom, a 48x24 top becomes 24x12 and a 24x48 top becomes
            // 12x24.
            float ratio2 = ((float) w2 / (float) h2);
            float ratio1 = ((float) w1 / (float) h1);
            if (ratio2 >= ratio1) {
                // top drawable is wider, so base the scale on the width.
                width = w1;
                height = (int) (width / ratio2);
            } else {
                int newHeight = bottom.getIntrinsicHeight();
                int newWidth = (int) (newHeight * ratio2);
                width = newWidth;
                height = newHeight;
            }
        }
        layers.setLayerSize(1, width, height);
        layers.setLayerGravity(1, Gravity.CENTER);
        return layers;
    }
}
