/*
 * Declares the binding for one project list row. It exposes the row's selection CheckBox as cksel
 * and holds a MainActivity.HomeModel and a TTSProject.ProjectInfo as bindable variables with
 * abstract setters. It also offers static inflate and bind helpers for item_view_project; the
 * helpers without a component use DataBindingUtil's default one.
 */
package com.elletec.text2speech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elletec.core.TTSProject;
import com.elletec.text2speech.MainActivity;
import com.elletec.text2speech.R;

public abstract class ItemViewProjectBinding extends ViewDataBinding {
  /**
   * Public so callers can reach the selection check box directly; it is set once, in the
   * constructor.
   */
  @NonNull
  public final CheckBox cksel;

  @Bindable
  protected MainActivity.HomeModel mHomeModel;

  @Bindable
  protected TTSProject.ProjectInfo mProj;

  /**
   * cksel comes from the concrete binding's view lookup, and _localFieldCount is the number of
   * objects that binding observes.
   */
  protected ItemViewProjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cksel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cksel = cksel;
  }

  public abstract void setHomeModel(@Nullable MainActivity.HomeModel homeModel);

  @Nullable
  public MainActivity.HomeModel getHomeModel() {
    return mHomeModel;
  }

  public abstract void setProj(@Nullable TTSProject.ProjectInfo proj);

  @Nullable
  public TTSProject.ProjectInfo getProj() {
    return mProj;
  }

  @NonNull
  public static ItemViewProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemViewProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemViewProjectBinding>inflateInternal(inflater, R.layout.item_view_project, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemViewProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemViewProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemViewProjectBinding>inflateInternal(inflater, R.layout.item_view_project, null, false, bindingComponent);
  }

  /**
   * Binds a view that is already inflated; the cast assumes the view was inflated from
   * item_view_project.
   */
  public static ItemViewProjectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemViewProjectBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ItemViewProjectBinding)bind(bindingComponent, view, R.layout.item_view_project);
  }
}
