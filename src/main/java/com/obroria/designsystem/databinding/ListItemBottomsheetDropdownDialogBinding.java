/*
 * Holds typed references to the start icon, title and end icon of one inflated dropdown row.
 * inflate builds the tree from the layout and passes it to bind, which finds each child by id and
 * stores it with the root in final fields. Once built, an instance stays tied to that one view
 * tree.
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

/** View binding for list_item_bottomsheet_dropdown_dialog. */
public final class ListItemBottomsheetDropdownDialogBinding implements ViewBinding {
  /**
   * bind casts the view it is given to this type, so the layout's top element has to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivStartIcon;
  @NonNull
  public final CustomTextView tvTitle;
  @NonNull
  public final AppCompatImageView ivEndIcon;

  private ListItemBottomsheetDropdownDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivStartIcon,
      @NonNull CustomTextView tvTitle,
      @NonNull AppCompatImageView ivEndIcon) {
    this.rootView = rootView;
    this.ivStartIcon = ivStartIcon;
    this.tvTitle = tvTitle;
    this.ivEndIcon = ivEndIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBottomsheetDropdownDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false lets the inflater take layout params from parent without adding the root to it.
    View root = inflater.inflate(R.layout.list_item_bottomsheet_dropdown_dialog, parent, false);
    // A true flag needs a non-null parent; otherwise the caller attaches getRoot() itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBottomsheetDropdownDialogBinding bind(@NonNull View rootView) {
    // Each of these three ids is searched for below the root, so the layout needs all of them for
    // the fields to hold views.
    AppCompatImageView ivStartIcon = ViewBindings.findChildViewById(rootView, R.id.iv_start_icon);
    CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
    AppCompatImageView ivEndIcon = ViewBindings.findChildViewById(rootView, R.id.iv_end_icon);
    return new ListItemBottomsheetDropdownDialogBinding((LinearLayout) rootView, ivStartIcon, tvTitle, ivEndIcon);
  }
}
