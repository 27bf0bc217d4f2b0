/*
 * Defines the typed binding for R.layout.activity_main and stores four views and the model field
 * that a subclass writes through setModel. Each inflate and bind overload ends in ViewDataBinding
 * with that layout id, and the default binding component from DataBindingUtil is used when none is
 * passed. The deprecated overloads are the ones that take the component explicitly.
 */
package com.elletec.text2speech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elletec.text2speech.MainActivity;
import com.elletec.text2speech.R;

/**
 * Base type for the activity_main layout. It exposes btnDelSel, btnMenu, ckSelAll and
 * listProjects and holds the bound MainActivity.HomeModel.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnDelSel;

    @NonNull
    public final ImageView btnMenu;

    @NonNull
    public final CheckBox ckSelAll;

    @NonNull
    public final ListView listProjects;

    /**
     * Written only by the subclass's setModel; getModel returns it, null until set.
     */
    @Bindable
    protected MainActivity.HomeModel mModel;

    /**
     * The subclass passes the views from its bindings array, and _localFieldCount is the number of
     * observables it watches.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnDelSel, ImageView btnMenu, CheckBox ckSelAll, ListView listProjects) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDelSel = btnDelSel;
        this.btnMenu = btnMenu;
        this.ckSelAll = ckSelAll;
        this.listProjects = listProjects;
    }

    public abstract void setModel(@Nullable MainActivity.HomeModel model);

    @Nullable
    public MainActivity.HomeModel getModel() {
        return mModel;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // attachToRoot decides whether the inflated activity_main view is added to root.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates detached: there is no parent, so no parent layout params are applied.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast holds only for a view inflated from activity_main.
        return (ActivityMainBinding)bind(bindingComponent, view, R.layout.activity_main);
    }
}
