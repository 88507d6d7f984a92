/*
 * A set of option views in which a click marks one option as selected. Each of the three static
 * handlers passes a fixed index (0, 1 or 2) and the clicked child to select. select stores the
 * index and sets the selected state on that child alone.
 */
package com.obroria.designsystem.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The design system's three-option interval chooser: each option's click selects it.
 */
public class CustomViewChooseInterval extends LinearLayout {
  /**
   * Stays 0 until the first click, which is the same value the first option sets.
   */
  private int selectedOption;

  public CustomViewChooseInterval(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public int getSelectedOption() {
    return selectedOption;
  }

  /**
   * Every other child is cleared, so only the clicked view shows as selected. If optionView is not
   * a child, no child is selected, yet the index still changes.
   */
  private void select(int option, View optionView) {
    selectedOption = option;
    for (int i = 0; i < getChildCount(); i++) {
      getChildAt(i).setSelected(getChildAt(i) == optionView);
    }
  }

  public static void onFirstOptionClicked(CustomViewChooseInterval view, View option) {
    view.select(0, option);
  }

  public static void onSecondOptionClicked(CustomViewChooseInterval view, View option) {
    view.select(1, option);
  }

  public static void onThirdOptionClicked(CustomViewChooseInterval view, View option) {
    view.select(2, option);
  }
}
