/*
 * Holds the content, dismiss and setting text views of the dialog_denied_permission layout, and
 * offers static factories that inflate the layout or bind a view already built from it. The
 * factories form two tiers: the plain ones supply DataBindingUtil's default component, and the
 * deprecated ones accept a component. The deprecated ones call ViewDataBinding.bind or
 * inflateInternal with R.layout.dialog_denied_permission and cast the result to this type.
 */
package com.galmenia.sleeptracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

import com.obroria.designsystem.view.CustomTextView;

public abstract class DialogDeniedPermissionBinding extends ViewDataBinding {
    @NonNull
    public final CustomTextView tvContent;

    @NonNull
    public final CustomTextView tvDismiss;

    @NonNull
    public final CustomTextView tvSetting;

    /**
     * Assigns the views the subclass found, in the order tvContent, tvDismiss, tvSetting.
     */
    public DialogDeniedPermissionBinding(Object _bindingComponent, View _root,
            int _localFieldCount, CustomTextView tvContent, CustomTextView tvDismiss,
            CustomTextView tvSetting) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContent = tvContent;
        this.tvDismiss = tvDismiss;
        this.tvSetting = tvSetting;
    }

    /**
     * Nothing is inflated here; the views are looked up in the given hierarchy, which is expected
     * to be an inflated dialog_denied_permission.
     */
    public static DialogDeniedPermissionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogDeniedPermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogDeniedPermissionBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogDeniedPermissionBinding)bind(component, view, R.layout.dialog_denied_permission);
    }

    @Deprecated
    @NonNull
    public static DialogDeniedPermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogDeniedPermissionBinding)inflateInternal(inflater, R.layout.dialog_denied_permission, root, attachToRoot, component);
    }

    /**
     * Same as inflating with a null parent and attachToRoot false, so the root gets no layout
     * parameters from a parent.
     */
    @NonNull
    public static DialogDeniedPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogDeniedPermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (DialogDeniedPermissionBinding)inflateInternal(inflater, R.layout.dialog_denied_permission, null, false, component);
    }
}
