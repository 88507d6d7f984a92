/*
 * Wraps one inflated row that has a start icon, a title, a value text with its own icon, and an
 * end icon. inflate creates the tree from the layout and passes it to bind, which finds each child
 * by id and stores it with the root in final fields. An instance stays bound to that one tree.
 */
package com.obroria.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

import com.obroria.designsystem.view.CustomTextView;

/** View binding for list_item_icon_value. */
public final class ListItemIconValueBinding implements ViewBinding {
  /**
   * bind casts the bound view to this type, so the layout's top element has to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivStartIcon;
  @NonNull
  public final CustomTextView tvTitle;
  @NonNull
  public final CustomTextView tvValue;
  /**
   * An image separate from tvValue and from both end icons, kept under its own id.
   */
  @NonNull
  public final AppCompatImageView ivValueIcon;
  @NonNull
  public final AppCompatImageView ivEndIcon;

  private ListItemIconValueBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivStartIcon,
      @NonNull CustomTextView tvTitle,
      @NonNull CustomTextView tvValue,
      @NonNull AppCompatImageView ivValueIcon,
      @NonNull AppCompatImageView ivEndIcon) {
    this.rootView = rootView;
    this.ivStartIcon = ivStartIcon;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
    this.ivValueIcon = ivValueIcon;
    this.ivEndIcon = ivEndIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemIconValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the root unattached while parent still supplies its layout params.
    View root = inflater.inflate(R.layout.list_item_icon_value, parent, false);
    // Only reached with a true flag, which then needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemIconValueBinding bind(@NonNull View rootView) {
    // Each lookup is by id below rootView, so the layout needs all five ids for the fields to hold
    // views.
    AppCompatImageView ivStartIcon = ViewBindings.findChildViewById(rootView, R.id.iv_start_icon);
    CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
    CustomTextView tvValue = ViewBindings.findChildViewById(rootView, R.id.tv_value);
    AppCompatImageView ivValueIcon = ViewBindings.findChildViewById(rootView, R.id.iv_value_icon);
    AppCompatImageView ivEndIcon = ViewBindings.findChildViewById(rootView, R.id.iv_end_icon);
    return new ListItemIconValueBinding((LinearLayout) rootView, ivStartIcon, tvTitle, tvValue, ivValueIcon, ivEndIcon);
  }
}
