/*
 * Declares the binding for one local voice list row. It holds a VoiceSelector as model and a
 * LocalVoices.Voice as voice, leaves their setters abstract, and provides static inflate and bind
 * helpers for the item_view_local_voice layout. The overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated ones.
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

import com.elletec.core.LocalVoices;
import com.elletec.text2speech.R;
import com.elletec.text2speech.VoiceSelector;

public abstract class ItemViewLocalVoiceBinding extends ViewDataBinding {
  /**
   * Set by the concrete setModel; getModel returns whatever was last set, which may be null.
   */
  @Bindable
  protected VoiceSelector mModel;

  @Bindable
  protected LocalVoices.Voice mVoice;

  protected ItemViewLocalVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable VoiceSelector model);

  @Nullable
  public VoiceSelector getModel() {
    return mModel;
  }

  public abstract void setVoice(@Nullable LocalVoices.Voice Voice);

  @Nullable
  public LocalVoices.Voice getVoice() {
    return mVoice;
  }

  /**
   * Inflates the row under root. attachToRoot decides whether the row is added to root or only
   * takes its layout parameters from it.
   */
  @NonNull
  public static ItemViewLocalVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemViewLocalVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemViewLocalVoiceBinding>inflateInternal(inflater, R.layout.item_view_local_voice, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemViewLocalVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned binding's
   * root to a view hierarchy.
   */
  @Deprecated
  @NonNull
  public static ItemViewLocalVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemViewLocalVoiceBinding>inflateInternal(inflater, R.layout.item_view_local_voice, null, false, bindingComponent);
  }

  public static ItemViewLocalVoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view that is already inflated; the cast assumes the view came from
   * item_view_local_voice.
   */
  @Deprecated
  public static ItemViewLocalVoiceBinding bind(@NonNull View view, @Nullable Object bindingComponent
      ) {
    return (ItemViewLocalVoiceBinding)bind(bindingComponent, view, R.layout.item_view_local_voice);
  }
}
