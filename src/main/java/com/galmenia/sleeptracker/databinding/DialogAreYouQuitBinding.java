/*
 * Keeps typed references to the four views of the dialog_are_you_quit layout and supplies static
 * factories that either inflate that layout or attach to an already inflated view. The short
 * overloads fetch the default binding component from DataBindingUtil and forward to the deprecated
 * overloads that take the component explicitly. Those call the ViewDataBinding helpers with the
 * layout id and cast the result to this type.
 */
package com.galmenia.sleeptracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

import com.obroria.designsystem.view.CustomTextView;

public abstract class DialogAreYouQuitBinding extends ViewDataBinding {
    @NonNull
    public final Guideline gCenter;

    @NonNull
    public final CustomTextView tvDiscard;

    @NonNull
    public final CustomTextView tvKeep;

    @NonNull
    public final CustomTextView tvQuit;

    /**
     * Only stores the view references found by the subclass; _localFieldCount is passed up
     * unchanged, and the subclass passes 0 here.
     */
    public DialogAreYouQuitBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Guideline gCenter, CustomTextView tvDiscard, CustomTextView tvKeep,
            CustomTextView tvQuit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gCenter = gCenter;
        this.tvDiscard = tvDiscard;
        this.tvKeep = tvKeep;
        this.tvQuit = tvQuit;
    }

    /**
     * The layout id passed further down decides which binding class is built for the view, so the
     * view should be the root of an inflated dialog_are_you_quit.
     */
    public static DialogAreYouQuitBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogAreYouQuitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogAreYouQuitBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogAreYouQuitBinding)bind(component, view, R.layout.dialog_are_you_quit);
    }

    @Deprecated
    @NonNull
    public static DialogAreYouQuitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogAreYouQuitBinding)inflateInternal(inflater, R.layout.dialog_are_you_quit, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller decides where the returned root
     * goes.
     */
    @NonNull
    public static DialogAreYouQuitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogAreYouQuitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (DialogAreYouQuitBinding)inflateInternal(inflater, R.layout.dialog_are_you_quit, null, false, component);
    }
}
