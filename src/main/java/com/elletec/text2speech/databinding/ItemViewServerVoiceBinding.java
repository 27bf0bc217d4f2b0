/*
 * Declares the binding for one server voice row of item_view_server_voice. It stores a
 * VoiceSelector model and a ServerVoices.Voice, returns them through getters, and leaves the
 * setters to a subclass that also refreshes the views. Unlike the segment row it exposes no view
 * fields, so the constructor only forwards to ViewDataBinding. Every static inflate and bind
 * overload ends in ViewDataBinding with this layout id, and the shorter ones supply
 * DataBindingUtil's default component.
 */
package com.elletec.text2speech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elletec.core.ServerVoices;
import com.elletec.text2speech.R;
import com.elletec.text2speech.VoiceSelector;

public abstract class ItemViewServerVoiceBinding extends ViewDataBinding {
  /**
   * Both fields stay null until a subclass setter stores a value, so getModel and getVoice can
   * return null.
   */
  @Bindable
  protected VoiceSelector mModel;

  @Bindable
  protected ServerVoices.Voice mVoice;

  protected ItemViewServerVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable VoiceSelector model);

  @Nullable
  public VoiceSelector getModel() {
    return mModel;
  }

  public abstract void setVoice(@Nullable ServerVoices.Voice voice);

  @Nullable
  public ServerVoices.Voice getVoice() {
    return mVoice;
  }

  @NonNull
  public static ItemViewServerVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemViewServerVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemViewServerVoiceBinding>inflateInternal(inflater, R.layout.item_view_server_voice, root, attachToRoot, component);
  }

  @NonNull
  public static ItemViewServerVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemViewServerVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, passing a null root and attachToRoot false.
    return ViewDataBinding.<ItemViewServerVoiceBinding>inflateInternal(inflater, R.layout.item_view_server_voice, null, false, component);
  }

  @NonNull
  public static ItemViewServerVoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemViewServerVoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from item_view_server_voice.
    return (ItemViewServerVoiceBinding)bind(component, view, R.layout.item_view_server_voice);
  }
}
