/*
 * Wraps the dialog_delete layout with plain view binding, with no binding component or dirty
 * tracking: inflate builds the view tree, and bind looks up the four text views by id and keeps
 * them alongside the root. Both inflate overloads finish in bind, so a layout missing any of those
 * views fails when the binding is created rather than when a view is first used.
 */
package com.galmenia.sleeptracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

import com.obroria.designsystem.view.CustomTextView;

public final class DialogDeleteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomTextView tvCancel;

    @NonNull
    public final CustomTextView tvContent;

    @NonNull
    public final CustomTextView tvTitle;

    @NonNull
    public final CustomTextView tvYes;

    private DialogDeleteBinding(@NonNull ConstraintLayout rootView, @NonNull CustomTextView tvCancel,
            @NonNull CustomTextView tvContent, @NonNull CustomTextView tvTitle, @NonNull CustomTextView tvYes) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.tvYes = tvYes;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and adds the view by hand, so the root handed to bind
        // is the inflated layout and not the parent. parent may be null only when attachToParent
        // is false, since addView on null throws.
        View root = inflater.inflate(R.layout.dialog_delete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDeleteBinding bind(@NonNull View rootView) {
        int id;
        // Each missing view breaks out of the block with id still set to the id just tried. For
        // example, if tvCancel and tvContent are found but tvTitle is not, the exception names
        // tvTitle.
        missingId: {
            id = R.id.tvCancel;
            CustomTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvContent;
            CustomTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvYes;
            CustomTextView tvYes = ViewBindings.findChildViewById(rootView, id);
            if (tvYes == null) {
                break missingId;
            }

            // The layout root must be a ConstraintLayout, otherwise this cast throws
            // ClassCastException.
            return new DialogDeleteBinding((ConstraintLayout) rootView, tvCancel, tvContent,
                    tvTitle, tvYes);
        }
        // Turns the numeric id into its full resource name so the message says which view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
