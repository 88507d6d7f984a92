/*
 * Gives typed access to one inflated row that has a start icon, a title, three buttons and an end
 * icon. inflate builds the tree from its layout and hands it to bind, which finds each child by id
 * and keeps it with the root in final fields. The buttons are exposed as plain fields, so callers
 * set their text and click handlers directly.
 */
package com.obroria.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

import com.obroria.designsystem.view.CustomTextView;

/** View binding for list_item_buttoncta. */
public final class ListItemButtonctaBinding implements ViewBinding {
  /**
   * Root of the bound tree; because bind casts to LinearLayout, the layout's top element has to be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivStartIcon;
  @NonNull
  public final CustomTextView tvTitle;
  /**
   * btnPrimary, btnSecondary and btnPlain are three separate buttons in the same row; which of
   * them show depends on what callers do with them.
   */
  @NonNull
  public final AppCompatButton btnPrimary;
  @NonNull
  public final AppCompatButton btnSecondary;
  @NonNull
  public final AppCompatButton btnPlain;
  @NonNull
  public final AppCompatImageView ivEndIcon;

  private ListItemButtonctaBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivStartIcon,
      @NonNull CustomTextView tvTitle,
      @NonNull AppCompatButton btnPrimary,
      @NonNull AppCompatButton btnSecondary,
      @NonNull AppCompatButton btnPlain,
      @NonNull AppCompatImageView ivEndIcon) {
    this.rootView = rootView;
    this.ivStartIcon = ivStartIcon;
    this.tvTitle = tvTitle;
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.btnPlain = btnPlain;
    this.ivEndIcon = ivEndIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemButtonctaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false still lets the inflater use parent for the root's layout params while leaving
    // it unattached.
    View root = inflater.inflate(R.layout.list_item_buttoncta, parent, false);
    // Calls addView on parent, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemButtonctaBinding bind(@NonNull View rootView) {
    // All six children are looked up by id under the root, so the layout must declare each id for
    // its field to refer to a view.
    AppCompatImageView ivStartIcon = ViewBindings.findChildViewById(rootView, R.id.iv_start_icon);
    CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
    AppCompatButton btnPrimary = ViewBindings.findChildViewById(rootView, R.id.btn_primary);
    AppCompatButton btnSecondary = ViewBindings.findChildViewById(rootView, R.id.btn_secondary);
    AppCompatButton btnPlain = ViewBindings.findChildViewById(rootView, R.id.btn_plain);
    AppCompatImageView ivEndIcon = ViewBindings.findChildViewById(rootView, R.id.iv_end_icon);
    return new ListItemButtonctaBinding((LinearLayout) rootView, ivStartIcon, tvTitle, btnPrimary, btnSecondary, btnPlain, ivEndIcon);
  }
}
