/*
 * Declares the binding for the voice-selector layout. It holds typed references to the layout's
 * close button, language and voice lists, tab controls and keyword field, plus a nullable
 * VoiceSelector model. Static factories either inflate R.layout.view_voice_selector or attach to a
 * view already inflated from it. A subclass implements setModel along with the updates that carry
 * model state into the views.
 */
package com.elletec.text2speech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elletec.text2speech.R;
import com.elletec.text2speech.VoiceSelector;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

public abstract class ViewVoiceSelectorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ListView listLangs;

  @NonNull
  public final RecyclerView listLocalVoices;

  @NonNull
  public final RecyclerView listServerVoices;

  @NonNull
  public final TabItem tabAvaiable;

  @NonNull
  public final TabItem tabDownload;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final EditText txtKeyword;

  /**
   * Null until setModel runs; getModel returns whatever the subclass stored last.
   */
  @Bindable
  protected VoiceSelector mModel;

  /**
   * The subclass passes views it has already located in the inflated tree; _localFieldCount sets
   * how many observable slots the base class reserves for watching bound objects.
   */
  protected ViewVoiceSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, ListView listLangs, RecyclerView listLocalVoices,
      RecyclerView listServerVoices, TabItem tabAvaiable, TabItem tabDownload, TabLayout tabLayout,
      EditText txtKeyword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.listLangs = listLangs;
    this.listLocalVoices = listLocalVoices;
    this.listServerVoices = listServerVoices;
    this.tabAvaiable = tabAvaiable;
    this.tabDownload = tabDownload;
    this.tabLayout = tabLayout;
    this.txtKeyword = txtKeyword;
  }

  public abstract void setModel(@Nullable VoiceSelector model);

  @Nullable
  public VoiceSelector getModel() {
    return mModel;
  }

  @NonNull
  public static ViewVoiceSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewVoiceSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root or only uses it for layout
    // parameters.
    return ViewDataBinding.<ViewVoiceSelectorBinding>inflateInternal(inflater, R.layout.view_voice_selector, root, attachToRoot, component);
  }

  @NonNull
  public static ViewVoiceSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as above but without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewVoiceSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the result is not attached and its layout parameters are not resolved
    // against a container.
    return ViewDataBinding.<ViewVoiceSelectorBinding>inflateInternal(inflater, R.layout.view_voice_selector, null, false, component);
  }

  public static ViewVoiceSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewVoiceSelectorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning a binding made for view_voice_selector.
    return (ViewVoiceSelectorBinding)bind(component, view, R.layout.view_voice_selector);
  }
}
