/*
 * Holds two mutable flags: enabled defaults to true, selected to false.
 */
package com.obroria.designsystem.view.bottomsheet;

public final class BottomSheetConfig {
  public boolean enabled = true;
  public boolean selected = false;
}
