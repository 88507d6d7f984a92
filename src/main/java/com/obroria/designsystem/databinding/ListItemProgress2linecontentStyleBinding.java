/*
 * Holds typed references to one inflated progress row: a title, a description, a progress text, a
 * ProgressBar and an end icon. inflate builds the tree from its layout and passes it to bind,
 * which resolves each child by id and stores it with the root in final fields. Callers update the
 * bar and tvProgressValue separately, since nothing here keeps the two in step.
 */
package com.obroria.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

import com.obroria.designsystem.view.CustomTextView;

/** View binding for list_item_progress_2linecontent_style. */
public final class ListItemProgress2linecontentStyleBinding implements ViewBinding {
  /**
   * bind casts the view it receives to this type, so the layout's top element has to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView tvTitle;
  @NonNull
  public final CustomTextView tvDescription;
  /**
   * A text view separate from the ProgressBar; its content is set by callers and is not derived
   * from the bar's progress.
   */
  @NonNull
  public final CustomTextView tvProgressValue;
  /**
   * Held as the generic ProgressBar type, so any ProgressBar subclass in the layout under this id
   * fits the field.
   */
  @NonNull
  public final ProgressBar progressCircular;
  @NonNull
  public final AppCompatImageView ivEndIcon;

  private ListItemProgress2linecontentStyleBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView tvTitle,
      @NonNull CustomTextView tvDescription,
      @NonNull CustomTextView tvProgressValue,
      @NonNull ProgressBar progressCircular,
      @NonNull AppCompatImageView ivEndIcon) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvDescription = tvDescription;
    this.tvProgressValue = tvProgressValue;
    this.progressCircular = progressCircular;
    this.ivEndIcon = ivEndIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProgress2linecontentStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false lets parent supply the root's layout params without attaching it yet.
    View root = inflater.inflate(R.layout.list_item_progress_2linecontent_style, parent, false);
    // Needs a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProgress2linecontentStyleBinding bind(@NonNull View rootView) {
    // Lookups run by id below rootView, so each of these five ids needs to be in the layout for
    // its field to hold a view.
    CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
    CustomTextView tvDescription = ViewBindings.findChildViewById(rootView, R.id.tv_description);
    CustomTextView tvProgressValue = ViewBindings.findChildViewById(rootView, R.id.tv_progress_value);
    ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, R.id.progress_circular);
    AppCompatImageView ivEndIcon = ViewBindings.findChildViewById(rootView, R.id.iv_end_icon);
    return new ListItemProgress2linecontentStyleBinding((LinearLayout) rootView, tvTitle, tvDescription, tvProgressValue, progressCircular, ivEndIcon);
  }
}
