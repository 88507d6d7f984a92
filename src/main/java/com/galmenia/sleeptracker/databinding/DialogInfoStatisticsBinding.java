/*
 * Gives direct access to the imgClose, tvTitle, tvContent and tvUnderStand views of the
 * dialog_info_statistics layout, and creates bindings either by inflating that layout or by
 * binding an existing view. Calls without a component are filled in with DataBindingUtil's default
 * component and sent to the deprecated variants. Those variants hand
 * R.layout.dialog_info_statistics to ViewDataBinding.bind or inflateInternal and cast the returned
 * binding.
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

public abstract class DialogInfoStatisticsBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView imgClose;

    @NonNull
    public final CustomTextView tvContent;

    @NonNull
    public final CustomTextView tvTitle;

    @NonNull
    public final CustomTextView tvUnderStand;

    /**
     * Fields are assigned as passed. The subclass must supply them in the order imgClose,
     * tvContent, tvTitle, tvUnderStand, which differs from the order of its id-to-slot table.
     */
    public DialogInfoStatisticsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView imgClose, CustomTextView tvContent, CustomTextView tvTitle,
            CustomTextView tvUnderStand) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgClose = imgClose;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.tvUnderStand = tvUnderStand;
    }

    public static DialogInfoStatisticsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a non-null root and attachToRoot true, the inflated tree is added to root; with false,
     * root only provides layout parameters.
     */
    @NonNull
    public static DialogInfoStatisticsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogInfoStatisticsBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogInfoStatisticsBinding)bind(component, view, R.layout.dialog_info_statistics);
    }

    @Deprecated
    @NonNull
    public static DialogInfoStatisticsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogInfoStatisticsBinding)inflateInternal(inflater, R.layout.dialog_info_statistics, root, attachToRoot, component);
    }

    @NonNull
    public static DialogInfoStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null parent and false, so the result is never attached and carries no parent layout
     * parameters.
     */
    @Deprecated
    @NonNull
    public static DialogInfoStatisticsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (DialogInfoStatisticsBinding)inflateInternal(inflater, R.layout.dialog_info_statistics, null, false, component);
    }
}
