/*
 * Wraps the dialog_add_note_manual layout: a LinearLayout root holding a note EditText and cancel
 * and save text views. The inflate overloads build the layout and pass it to bind. bind checks
 * each required id in a fixed order and throws with the resource name of the first missing one.
 */
package com.galmenia.sleeptracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

import com.obroria.designsystem.view.CustomTextView;

public final class DialogAddNoteManualBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edNote;

  @NonNull
  public final CustomTextView tvCancel;

  @NonNull
  public final CustomTextView tvSave;

  private DialogAddNoteManualBinding(@NonNull LinearLayout rootView, @NonNull EditText edNote,
      @NonNull CustomTextView tvCancel, @NonNull CustomTextView tvSave) {
    this.rootView = rootView;
    this.edNote = edNote;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddNoteManualBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddNoteManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; passing parent still lets it supply layout parameters, and a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_add_note_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddNoteManualBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block lands on the error path with id still holding the id that failed,
    // for example R.id.tvSave when only the save view is absent.
    missingId: {
      id = R.id.edNote;
      EditText edNote = ViewBindings.findChildViewById(rootView, id);
      if (edNote == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      CustomTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSave;
      CustomTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      return new DialogAddNoteManualBinding((LinearLayout) rootView, edNote, tvCancel, tvSave);
    }
    // getResourceName turns the int id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
