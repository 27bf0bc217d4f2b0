/*
 * Declares the binding type for the activity_register layout: it exposes three views, the current
 * RegisterActivity.Model, and static factories that inflate the layout or bind an existing view.
 * Subclasses supply setModel and the view-update logic.
 */
package com.elletec.text2speech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elletec.text2speech.R;
import com.elletec.text2speech.RegisterActivity;

/**
 * Views are passed in by the subclass constructor, so the fields are final and set exactly once.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnBuynow;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final TextView btnRegister;

    @Bindable
    protected RegisterActivity.Model mModel;

    /**
     * _localFieldCount is the number of observed objects the subclass registers.
     */
    protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnBuynow, ImageView btnClose, TextView btnRegister) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBuynow = btnBuynow;
        this.btnClose = btnClose;
        this.btnRegister = btnRegister;
    }

    /**
     * Implementations store the model in mModel and update the views from it.
     */
    public abstract void setModel(@Nullable RegisterActivity.Model model);

    @Nullable
    public RegisterActivity.Model getModel() {
        return mModel;
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the overload below this one does the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // Inflates activity_register into root and returns the binding typed as this class.
        return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout is inflated detached: null root and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Passes null root and false so the layout is never attached to a parent.
        return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRegisterBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The view must be the root of an activity_register layout; the result of
        // ViewDataBinding.bind is cast to this type.
        return (ActivityRegisterBinding)bind(bindingComponent, view, R.layout.activity_register);
    }
}
