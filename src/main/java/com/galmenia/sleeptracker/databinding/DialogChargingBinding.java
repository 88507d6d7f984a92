/*
 * Exposes the close image and the two text views of the dialog_charging layout as final fields,
 * and provides static ways to obtain a binding, either by inflating that layout or by attaching to
 * an existing view. Every overload without a component argument looks up DataBindingUtil's default
 * component and calls the matching deprecated overload. That overload runs the ViewDataBinding
 * helper for R.layout.dialog_charging and casts its result.
 */
package com.galmenia.sleeptracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

import com.obroria.designsystem.view.CustomTextView;

public abstract class DialogChargingBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView imgClose;

    @NonNull
    public final CustomTextView tvRemind;

    @NonNull
    public final CustomTextView tvUnderStand;

    /**
     * Stores the three views handed over by the subclass in the order imgClose, tvRemind,
     * tvUnderStand, which the caller must follow.
     */
    public DialogChargingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView imgClose, CustomTextView tvRemind, CustomTextView tvUnderStand) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgClose = imgClose;
        this.tvRemind = tvRemind;
        this.tvUnderStand = tvUnderStand;
    }

    public static DialogChargingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * root and attachToRoot go to inflateInternal untouched; with attachToRoot false, the root
     * only supplies layout parameters to the inflated view.
     */
    @NonNull
    public static DialogChargingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogChargingBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogChargingBinding)bind(component, view, R.layout.dialog_charging);
    }

    @Deprecated
    @NonNull
    public static DialogChargingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogChargingBinding)inflateInternal(inflater, R.layout.dialog_charging, root, attachToRoot, component);
    }

    @NonNull
    public static DialogChargingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogChargingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (DialogChargingBinding)inflateInternal(inflater, R.layout.dialog_charging, null, false, component);
    }
}
