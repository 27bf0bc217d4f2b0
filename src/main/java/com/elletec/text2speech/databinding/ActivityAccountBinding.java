/*
 * Defines the typed binding for R.layout.activity_account: ten click targets as final fields, plus
 * the bound model that only a subclass writes. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, and the overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). ActivityAccountBindingImpl
 * supplies setModel, pulls the views out of the layout and fills the fields through the
 * constructor.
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

import com.elletec.text2speech.AccountActivity;
import com.elletec.text2speech.R;

/**
 * Base type for the activity_account layout. It exposes the account screen's buttons and holds the
 * bound AccountActivity.Model.
 */
public abstract class ActivityAccountBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnAbout;

    @NonNull
    public final TextView btnBuynow;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final TextView btnFacebook;

    @NonNull
    public final TextView btnHelp;

    @NonNull
    public final TextView btnRegister;

    @NonNull
    public final TextView btnRenew;

    @NonNull
    public final TextView btnSignout;

    @NonNull
    public final TextView btnTwitter;

    @NonNull
    public final TextView btnYoutube;

    /**
     * Written by the subclass's setModel and returned as-is by getModel; null until a model is
     * set.
     */
    @Bindable
    protected AccountActivity.Model mModel;

    /**
     * Each view comes from the subclass's bindings array. _localFieldCount is the number of
     * observable objects the subclass watches; the impl passes 1, for the model.
     */
    protected ActivityAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnAbout, TextView btnBuynow, ImageView btnClose, TextView btnFacebook,
            TextView btnHelp, TextView btnRegister, TextView btnRenew, TextView btnSignout,
            TextView btnTwitter, TextView btnYoutube) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAbout = btnAbout;
        this.btnBuynow = btnBuynow;
        this.btnClose = btnClose;
        this.btnFacebook = btnFacebook;
        this.btnHelp = btnHelp;
        this.btnRegister = btnRegister;
        this.btnRenew = btnRenew;
        this.btnSignout = btnSignout;
        this.btnTwitter = btnTwitter;
        this.btnYoutube = btnYoutube;
    }

    public abstract void setModel(@Nullable AccountActivity.Model model);

    @Nullable
    public AccountActivity.Model getModel() {
        return mModel;
    }

    @NonNull
    public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // Inflates the account layout under root and returns its binding; attachToRoot decides
        // whether the inflated view is added to root.
        return ViewDataBinding.<ActivityAccountBinding>inflateInternal(inflater, R.layout.activity_account, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and uses the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // With a null root and attachToRoot false, the view is inflated detached and gets no
        // layout params from a parent.
        return ViewDataBinding.<ActivityAccountBinding>inflateInternal(inflater, R.layout.activity_account, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityAccountBinding bind(@NonNull View view) {
        // Binds a view that was already inflated from activity_account, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAccountBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast holds only for a view inflated from activity_account.
        return (ActivityAccountBinding)bind(bindingComponent, view, R.layout.activity_account);
    }
}
