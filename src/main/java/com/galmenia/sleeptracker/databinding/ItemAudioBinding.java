/*
 * Exposes the four id-bearing views of the item_audio layout as final fields and offers static
 * factories that create or attach the binding. Inflation goes through
 * ViewDataBinding.inflateInternal with R.layout.item_audio, and attaching to an existing tree goes
 * through the library's bind. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate.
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

import com.galmenia.sleeptracker.widget.MusicSpectrumBar;
import com.obroria.designsystem.view.CustomTextView;

/**
 * A subclass supplies the binding logic and sets the four fields once.
 */
public abstract class ItemAudioBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgMore;

  @NonNull
  public final AppCompatImageView imgPlay;

  @NonNull
  public final MusicSpectrumBar seekBar;

  @NonNull
  public final CustomTextView tvTime;

  /**
   * The views arrive in field-name order (imgMore, imgPlay, seekBar, tvTime), which differs from
   * their order in the layout.
   */
  public ItemAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgMore, AppCompatImageView imgPlay, MusicSpectrumBar seekBar,
      CustomTextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgMore = imgMore;
    this.imgPlay = imgPlay;
    this.seekBar = seekBar;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, null unless set through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Pass attachToRoot false when the container adds the view itself; root then only provides
    // layout params.
    return ViewDataBinding.<ItemAudioBinding>inflateInternal(inflater, R.layout.item_audio, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root element's layout params go unresolved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAudioBinding>inflateInternal(inflater, R.layout.item_audio, null, false, component);
  }

  /**
   * view must be the root of an item_audio tree inflated elsewhere.
   */
  public static ItemAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemAudioBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the library mapping R.layout.item_audio to this class's subclass.
    return (ItemAudioBinding)bind(component, view, R.layout.item_audio);
  }
}
