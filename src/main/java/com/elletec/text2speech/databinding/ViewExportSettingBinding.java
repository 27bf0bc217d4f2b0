/*
 * Declares the binding for the export-setting layout. It keeps typed references to the layout's
 * close button and three spinners, plus a nullable ExportSetting model. Static factories either
 * inflate R.layout.view_export_setting or attach to a view already inflated from it. A subclass
 * supplies setModel and the logic that moves values between the model and the views, so callers
 * get an instance from inflate or bind and then hand it a model.
 */
package com.elletec.text2speech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elletec.text2speech.ExportSetting;
import com.elletec.text2speech.R;

public abstract class ViewExportSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Spinner cbAudioFileType;

  @NonNull
  public final Spinner cbAudioMode;

  @NonNull
  public final Spinner cbTextType;

  /**
   * Null until setModel runs; getModel returns whatever the subclass last stored here.
   */
  @Bindable
  protected ExportSetting mModel;

  /**
   * The view arguments come from the subclass, which has already located them in the inflated
   * tree; _localFieldCount is how many observable slots the base class reserves for listening to
   * bound objects.
   */
  protected ViewExportSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, Spinner cbAudioFileType, Spinner cbAudioMode, Spinner cbTextType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.cbAudioFileType = cbAudioFileType;
    this.cbAudioMode = cbAudioMode;
    this.cbTextType = cbTextType;
  }

  public abstract void setModel(@Nullable ExportSetting model);

  @Nullable
  public ExportSetting getModel() {
    return mModel;
  }

  @NonNull
  public static ViewExportSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the app-wide default binding component and defers to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewExportSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewExportSettingBinding>inflateInternal(inflater, R.layout.view_export_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ViewExportSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewExportSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root is not attached anywhere and its layout parameters are not
    // resolved against a container.
    return ViewDataBinding.<ViewExportSettingBinding>inflateInternal(inflater, R.layout.view_export_setting, null, false, component);
  }

  public static ViewExportSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewExportSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning a binding created for view_export_setting.
    return (ViewExportSettingBinding)bind(component, view, R.layout.view_export_setting);
  }
}
