/*
 * Looks up the five id'd child views of the bottom rating dialog layout and holds them together
 * with its FrameLayout root. The inflate overloads create the layout and hand it to bind. bind
 * searches for each required id in turn and throws, naming the first id it cannot find.
 */
package com.galmenia.sleeptracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

import com.bottom.rating.view.RatingBarLayout;
import com.obroria.designsystem.view.CustomTextView;

public final class BrDialogBottomRateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RatingBarLayout ratingBar;

  @NonNull
  public final CustomTextView tvContent1;

  @NonNull
  public final CustomTextView tvContent2;

  @NonNull
  public final TextView tvNotNow;

  @NonNull
  public final TextView tvSubmit;

  private BrDialogBottomRateBinding(@NonNull FrameLayout rootView, @NonNull RatingBarLayout ratingBar,
      @NonNull CustomTextView tvContent1, @NonNull CustomTextView tvContent2,
      @NonNull TextView tvNotNow, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvNotNow = tvNotNow;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrDialogBottomRateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrDialogBottomRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout parameters while attaching stays
    // under attachToParent's control; if attachToParent is true, a null parent throws on addView.
    View root = inflater.inflate(R.layout.br_dialog_bottom_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrDialogBottomRateBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any lookup jump straight to the error path. id is set before each
    // lookup so that, after a break, it names the view that was missing.
    missingId: {
      id = R.id.rating_bar;
      RatingBarLayout ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      CustomTextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      CustomTextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_not_now;
      TextView tvNotNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNotNow == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout.
      return new BrDialogBottomRateBinding((FrameLayout) rootView, ratingBar, tvContent1,
          tvContent2, tvNotNow, tvSubmit);
    }
    // getResourceName gives the full resource name of the missing id, in the form
    // package:id/tv_submit when only the submit view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
