package typeface;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads a font from the app's assets once and hands out the same Typeface afterwards.
 */
public final class FontLoader {
  private static final Map<String, Typeface> CACHE = new HashMap<>();

  private FontLoader() {}

  public static synchronized Typeface loadTypeface(Context context, String assetPath) {
    Typeface typeface = CACHE.get(assetPath);
    if (typeface == null) {
      typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
      CACHE.put(assetPath, typeface);
    }
    return typeface;
  }
}
