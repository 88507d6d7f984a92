/*
 * Gives typed access to one inflated row with a start icon, a title, a switch and a checkbox.
 * inflate builds the tree from its layout and hands it to bind, which finds each child by id and
 * keeps it with the root in final fields. Listeners and checked states are left to callers, which
 * reach the switch and the checkbox through these fields.
 */
package com.obroria.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

import com.obroria.designsystem.view.CustomTextView;

/** View binding for list_item_toggle. */
public final class ListItemToggleBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind's cast requires the layout's top element to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivStartIcon;
  @NonNull
  public final CustomTextView tvTitle;
  /**
   * The switch and the checkbox below are two separate controls; nothing here links their checked
   * states.
   */
  @NonNull
  public final SwitchCompat btnToggle;
  @NonNull
  public final AppCompatCheckBox btnCheckbox;

  private ListItemToggleBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivStartIcon,
      @NonNull CustomTextView tvTitle,
      @NonNull SwitchCompat btnToggle,
      @NonNull AppCompatCheckBox btnCheckbox) {
    this.rootView = rootView;
    this.ivStartIcon = ivStartIcon;
    this.tvTitle = tvTitle;
    this.btnToggle = btnToggle;
    this.btnCheckbox = btnCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemToggleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the root unattached while parent still provides its layout params.
    View root = inflater.inflate(R.layout.list_item_toggle, parent, false);
    // Only runs with a true flag, which then requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemToggleBinding bind(@NonNull View rootView) {
    // All four children are looked up by id under the root, so the layout must contain each id for
    // its field to refer to a view.
    AppCompatImageView ivStartIcon = ViewBindings.findChildViewById(rootView, R.id.iv_start_icon);
    CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
    SwitchCompat btnToggle = ViewBindings.findChildViewById(rootView, R.id.btn_toggle);
    AppCompatCheckBox btnCheckbox = ViewBindings.findChildViewById(rootView, R.id.btn_checkbox);
    return new ListItemToggleBinding((LinearLayout) rootView, ivStartIcon, tvTitle, btnToggle, btnCheckbox);
  }
}
