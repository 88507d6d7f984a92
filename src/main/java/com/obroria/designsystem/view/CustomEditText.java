/*
 * An AppCompat edit text that, when inflated with attributes, applies CustomText styling: relative
 * compound drawables, the selected state and an Inter font loaded through FontLoader. Only the
 * constructors taking an AttributeSet run init.
 */
package com.obroria.designsystem.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.util.Arrays;
import java.util.List;

import typeface.FontLoader;

public class CustomEditText extends androidx.appcompat.widget.AppCompatEditText {

  /**
   * Asset paths indexed by the integer font attribute: 0 is Regular, 1 Medium, 2 Bold.
   */
  private List<String> fonts =
      Arrays.asList(
          "fonts/Inter-Regular.ttf",
          "fonts/Inter-Medium.ttf",
          "fonts/Inter-Bold.ttf");

  /**
   * No attributes are given here, so init is skipped and the inherited typeface stays.
   */
  public CustomEditText(Context context) {
    super(context);
  }

  private void init(Context context, AttributeSet attrs) {
    try {
      TypedArray typedArray =
          context.obtainStyledAttributes(attrs, com.obroria.designsystem.R.styleable.CustomText);

      // Attributes are read by position in the styleable array; the font index defaults to 0,
      // Regular.
      int typeFace = typedArray.getInt(5, 0);
      boolean isSelect = typedArray.getBoolean(4, false);

      Drawable leftDrawable = typedArray.getDrawable(2);
      Drawable rightDrawable = typedArray.getDrawable(1);
      Drawable bottomDrawable = typedArray.getDrawable(0);
      Drawable topDrawable = typedArray.getDrawable(3);

      // The arguments are start, top, end, bottom, so the drawable read as left sits on the right
      // in right-to-left layouts.
      setCompoundDrawablesRelativeWithIntrinsicBounds(
          leftDrawable, topDrawable, rightDrawable, bottomDrawable);

      setSelected(isSelect);
      // An index of 3 or more makes get throw; the catch prints it after drawables and selection
      // are already set.
      super.setTypeface(FontLoader.loadTypeface(context, fonts.get(typeFace)));
      typedArray.recycle();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public CustomEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }
}
