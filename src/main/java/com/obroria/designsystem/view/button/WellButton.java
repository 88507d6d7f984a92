/*
 * An AppCompatButton with only the inflation constructor, adding no behaviour of its own.
 */
package com.obroria.designsystem.view.button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The design system's plain button.
 */
public class WellButton extends AppCompatButton {
  public WellButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
