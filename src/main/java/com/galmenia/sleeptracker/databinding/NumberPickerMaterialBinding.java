/*
 * View binding for number_picker_material, whose root view is itself the EditText exposed as
 * npNumberpickerInput. inflate creates the view unattached and optionally adds it to the parent,
 * then bind casts the root and stores it in both fields.
 */
package com.galmenia.sleeptracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

public final class NumberPickerMaterialBinding implements ViewBinding {
  @NonNull
  private final EditText rootView;

  @NonNull
  public final EditText npNumberpickerInput;

  private NumberPickerMaterialBinding(@NonNull EditText rootView,
      @NonNull EditText npNumberpickerInput) {
    this.rootView = rootView;
    this.npNumberpickerInput = npNumberpickerInput;
  }

  @Override
  @NonNull
  public EditText getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberPickerMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumberPickerMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.number_picker_material, parent, false);
    // With attachToParent true, a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumberPickerMaterialBinding bind(@NonNull View rootView) {
    // The explicit check makes a null view fail at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup: the root and npNumberpickerInput are the same object. A root that
    // is not an EditText throws ClassCastException at this cast.
    EditText npNumberpickerInput = (EditText) rootView;

    return new NumberPickerMaterialBinding((EditText) rootView, npNumberpickerInput);
  }
}
