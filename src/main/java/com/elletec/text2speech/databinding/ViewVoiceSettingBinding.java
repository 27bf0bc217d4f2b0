/*
 * Holds the two views of the voice-setting layout that the rest of the program reaches by name,
 * the close button and the rate slider, together with the bound VoiceSetting model. It also offers
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * The non-deprecated factories fill in DataBindingUtil's default component and pass through to the
 * deprecated overloads. Those overloads hand the fixed layout id to the ViewDataBinding base.
 * setModel stays abstract, so the subclass decides how a new model reaches the views.
 */
package com.elletec.text2speech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elletec.text2speech.R;
import com.elletec.text2speech.VoiceSetting;
import com.google.android.material.slider.Slider;

public abstract class ViewVoiceSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Slider srate;

  /**
   * Read by getModel; within this code it is written only by the subclass's setModel.
   */
  @Bindable
  protected VoiceSetting mModel;

  /**
   * _localFieldCount is the number of observed-object slots the base keeps; the subclass passes 1,
   * for the model.
   */
  protected ViewVoiceSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, Slider srate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.srate = srate;
  }

  public abstract void setModel(@Nullable VoiceSetting model);

  @Nullable
  public VoiceSetting getModel() {
    return mModel;
  }

  @NonNull
  public static ViewVoiceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root is used for layout parameters, and the view is added to it only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewVoiceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates view_voice_setting and returns the binding for it, cast to this
    // type.
    return ViewDataBinding.<ViewVoiceSettingBinding>inflateInternal(inflater, R.layout.view_voice_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ViewVoiceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewVoiceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated view is not attached anywhere, so the
    // caller must add binding.getRoot() itself.
    return ViewDataBinding.<ViewVoiceSettingBinding>inflateInternal(inflater, R.layout.view_voice_setting, null, false, component);
  }

  @NonNull
  public static ViewVoiceSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ViewVoiceSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call is given this layout's id, which is why the result can be cast to this
    // type.
    return (ViewVoiceSettingBinding)bind(component, view, R.layout.view_voice_setting);
  }
}
