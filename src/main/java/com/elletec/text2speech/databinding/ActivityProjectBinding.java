/*
 * Declares the binding for the project screen layout: public fields expose its eight views, mModel
 * holds the bound ProjectModel for getModel, and a subclass supplies setModel. The static inflate
 * and bind helpers all resolve to the activity_project layout, using the default binding component
 * unless one is passed to the deprecated overloads.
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
import androidx.recyclerview.widget.RecyclerView;

import com.elletec.text2speech.ProjectActivity.ProjectModel;
import com.elletec.text2speech.R;
import com.google.android.material.slider.Slider;

public abstract class ActivityProjectBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final TextView btnExport;
    @NonNull
    public final ImageView btnMore;
    @NonNull
    public final LinearLayout layoutRootContent;
    @NonNull
    public final TextView lbVoice;
    @NonNull
    public final RecyclerView listConversation;
    @NonNull
    public final Slider sliderPlayingAll;
    @NonNull
    public final EditText txtInitSegHtml;
    /**
     * Marked bindable so a change to it can be notified; it stays null until setModel assigns it,
     * since the constructor never sets it.
     */
    @Bindable
    protected ProjectModel mModel;

    /**
     * The local field count is handed to the base class as the number of observable fields the
     * subclass will register; the views are stored as given, with no null checks.
     */
    protected ActivityProjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView btnBack, TextView btnExport, ImageView btnMore,
            LinearLayout layoutRootContent, TextView lbVoice, RecyclerView listConversation,
            Slider sliderPlayingAll, EditText txtInitSegHtml) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnExport = btnExport;
        this.btnMore = btnMore;
        this.layoutRootContent = layoutRootContent;
        this.lbVoice = lbVoice;
        this.listConversation = listConversation;
        this.sliderPlayingAll = sliderPlayingAll;
        this.txtInitSegHtml = txtInitSegHtml;
    }

    /**
     * Abstract so the concrete binding decides how a new model is registered and rebound; getModel
     * reads back mModel.
     */
    public abstract void setModel(@Nullable ProjectModel model);

    @Nullable
    public ProjectModel getModel() {
        return mModel;
    }

    @NonNull
    public static ActivityProjectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever default component was set through DataBindingUtil, which is null when none
        // was configured.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityProjectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityProjectBinding>inflateInternal(inflater, R.layout.activity_project, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityProjectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityProjectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false, so the new view is not attached and no parent layout
        // parameters are applied.
        return ViewDataBinding.<ActivityProjectBinding>inflateInternal(inflater, R.layout.activity_project, null, false, component);
    }
    public static ActivityProjectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityProjectBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_project.
        return (ActivityProjectBinding)bind(component, view, R.layout.activity_project);
    }
}
