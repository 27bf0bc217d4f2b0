/*
 * Holds the views and variables for one segment row of the item_view_seg layout, and creates
 * instances of it. The four public view fields are fixed at construction. The four protected
 * variables are read back through getters, while their setters are left abstract so a subclass can
 * store the value and schedule a view refresh. Every static inflate and bind method ends in
 * ViewDataBinding's inflateInternal or bind with the same layout id, and the shorter overloads
 * fill in DataBindingUtil's default component.
 */
package com.elletec.text2speech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elletec.core.ProjectDb;
import com.elletec.text2speech.ProjectActivity;
import com.elletec.text2speech.R;

public abstract class ItemViewSegBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView lbVoice;

  @NonNull
  public final EditText txtSegHtml;

  /**
   * These variables are written only by the subclass setters, so each getter returns what the last
   * setter call stored, or null (0 for mIdx) before any call.
   */
  @Bindable
  protected ProjectActivity.ProjectModel mModel;

  @Bindable
  protected int mIdx;

  @Bindable
  protected ProjectDb.Seg mSeg;

  @Bindable
  protected ProjectDb.Voice mVoice;

  protected ItemViewSegBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnMore, LinearLayout itemLayout, TextView lbVoice, EditText txtSegHtml) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMore = btnMore;
    this.itemLayout = itemLayout;
    this.lbVoice = lbVoice;
    this.txtSegHtml = txtSegHtml;
  }

  public abstract void setModel(@Nullable ProjectActivity.ProjectModel model);

  @Nullable
  public ProjectActivity.ProjectModel getModel() {
    return mModel;
  }

  public abstract void setIdx(int idx);

  public int getIdx() {
    return mIdx;
  }

  public abstract void setSeg(@Nullable ProjectDb.Seg seg);

  @Nullable
  public ProjectDb.Seg getSeg() {
    return mSeg;
  }

  public abstract void setVoice(@Nullable ProjectDb.Voice voice);

  @Nullable
  public ProjectDb.Voice getVoice() {
    return mVoice;
  }

  @NonNull
  public static ItemViewSegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemViewSegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemViewSegBinding>inflateInternal(inflater, R.layout.item_view_seg, root, attachToRoot, component);
  }

  @NonNull
  public static ItemViewSegBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the row is inflated with a null root and attachToRoot false, so it is not
    // added to any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemViewSegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemViewSegBinding>inflateInternal(inflater, R.layout.item_view_seg, null, false, component);
  }

  @NonNull
  public static ItemViewSegBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemViewSegBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_view_seg, because bind looks up the
    // binding for that layout id.
    return (ItemViewSegBinding)bind(component, view, R.layout.item_view_seg);
  }
}
