/*
 * Groups several small, stateless callbacks in one class: a string-joining helper, a cursor
 * reader, an alpha animation step, a JSON decoder and a component lister. Each method uses only
 * its arguments.
 */
package androidx.emoji2.text.flatbuffer;

import android.animation.ValueAnimator;
import android.database.Cursor;
import android.util.JsonReader;
import android.view.View;

import com.google.android.material.internal.k_2;
import com.google.firebase.components.ComponentRegistrar;

import components.ComponentLister;

import java.io.IOException;
import java.util.List;

import json.JsonParsers;

import store.SleepDataStore;

public final class ooooooo implements SleepDataStore.BundleConsumer, k_2.ooooooo, ComponentLister, JsonParsers.Decoder {
    /**
     * Joins the four values in order, so ("a", 1, "b", 2) gives "a1b2".
     */
    public static String oOooooo(String str, int i, String str2, int i2) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(i);
        sb.append(str2);
        sb.append(i2);
        return sb.toString();
    }

    @Override
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        // Reads column 0 of the first row as a long. An empty cursor yields 0L, and both branches
        // return a boxed Long.
        return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : 0L;
    }

    @Override
    public final void OOooooo(ValueAnimator valueAnimator, View view) {
        // The animator's current value must be a Float, or the cast throws. It becomes the view's
        // alpha on each frame.
        view.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }

    @Override
    public final Object decode(JsonReader jsonReader) throws IOException {
        return JsonParsers.parse(jsonReader);
    }

    @Override
    public final List listComponents(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }
}
