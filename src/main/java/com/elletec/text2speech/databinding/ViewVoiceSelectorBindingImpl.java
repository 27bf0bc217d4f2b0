/*
 * Connects a VoiceSelector model to the voice-selector views in one direction, from model to
 * views. Property notifications from the model arrive through onFieldChange and set bits in
 * mDirtyFlags. executeBindings snapshots and clears those bits, calls only the getters they
 * select, derives tab, install and language values, and then applies visibility and text. Clicks
 * on the close button and on the language label come back through numbered callbacks to close()
 * and toggleToSelectLang(). Two further bits, 0x100 and 0x200, are set only in the local copy
 * inside executeBindings and decide whether the language name needs reading.
 */
package com.elletec.text2speech.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elletec.text2speech.BR;
import com.elletec.text2speech.R;

/**
 * Both click listeners report to _internalCallbackOnClick through this interface, told apart by
 * source id.
 */
public class ViewVoiceSelectorBindingImpl extends ViewVoiceSelectorBinding implements com.elletec.text2speech.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expressions go to slots 12 to 15 by id; the rest are located
        // through their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tabLayout, 12);
        sViewsWithIds.put(R.id.tabAvaiable, 13);
        sViewsWithIds.put(R.id.tabDownload, 14);
        sViewsWithIds.put(R.id.listLocalVoices, 15);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.FrameLayout mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    // callback impls
    private final android.view.View.OnClickListener mCallback8;
    /**
     * mCallback7 carries source id 1 and mCallback8 source id 2, as set in the constructor.
     */
    private final android.view.View.OnClickListener mCallback7;

    /**
     * All bits are set at first; invalidateAll in the constructor replaces them with 0x80.
     */
    private long mDirtyFlags = -1L;

    public ViewVoiceSelectorBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots, 0 to 15, hold every view cast in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ViewVoiceSelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, id 0, is kept for the model's property listener.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ListView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.google.android.material.tabs.TabItem) bindings[13]
            , (com.google.android.material.tabs.TabItem) bindings[14]
            , (com.google.android.material.tabs.TabLayout) bindings[12]
            , (android.widget.EditText) bindings[7]
            );
        // These tags only served to find the views in mapBindings; clearing them frees each view's
        // tag.
        this.btnClose.setTag(null);
        this.listLangs.setTag(null);
        this.listServerVoices.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.FrameLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.txtKeyword.setTag(null);
        // Links this binding to the root view so a later bind on that view returns it.
        setRootTag(root);
        // listeners
        mCallback8 = new com.elletec.text2speech.generated.callback.OnClickListener(this, 2);
        // Id 1 goes to the close button and id 2 to the language label mboundView5 when
        // executeBindings first runs.
        mCallback7 = new com.elletec.text2speech.generated.callback.OnClickListener(this, 1);
        // The first pass uses 0x80, which every mask in executeBindings contains, so all views get
        // values even with no model set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id of "model"
        if (BR.model == variableId) {
            setModel((com.elletec.text2speech.VoiceSelector) variable);
        }
        else {
            // False tells the caller this layout has no such variable.
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.elletec.text2speech.VoiceSelector Model) {
        // Moves the property listener in slot 0 from any earlier model to this one, so its
        // notifications reach onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // 0x1 is in every mask, so a new model refreshes all bound views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.elletec.text2speech.VoiceSelector) object, fieldId);
        }
        return false;
    }
    /**
     * Each known property sets its own bit and returns true to ask for a rebind; other ids return
     * false. For example, a notification for installProgress sets 0x20, which only mask 0xa1
     * contains, so just getInstallProgress is read and only mboundView10's text changes.
     */
    private boolean onChangeModel(com.elletec.text2speech.VoiceSelector Model, int fieldId) {
        // model._all
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // model.installingId
        else if (fieldId == BR.installingId) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // model.currentTab
        else if (fieldId == BR.currentTab) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // model.currentLang
        else if (fieldId == BR.currentLang) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // model.toSelectLang
        else if (fieldId == BR.toSelectLang) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // model.installProgress
        else if (fieldId == BR.installProgress) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // model.isLoading
        else if (fieldId == BR.isLoading) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so changes that arrive during binding leave bits
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // model
        com.elletec.text2speech.VoiceSelector model = mModel;
        // model.CurrentLang
        com.elletec.core.ServerVoices.Lang modelCurrentLang = null;
        // model.CurrentLang.Code
        java.lang.String modelCurrentLangCode = null;
        // model.CurrentLang.Code.empty
        boolean modelCurrentLangCodeEmpty = false;
        // model.CurrentLang.Name
        java.lang.String modelCurrentLangName = null;
        // text shown for the current language
        java.lang.String modelCurrentLangLabel = null;
        // model.IsToSelectLang
        boolean modelIsToSelectLang = false;
        // model.CurrentTab
        int modelCurrentTab = 0;
        // model.CurrentTab==0
        boolean modelCurrentTab0 = false;
        // model.CurrentTab==1
        boolean modelCurrentTab1 = false;
        // model.InstallProgress
        java.lang.String modelInstallProgress = null;
        // model.InstallingId
        java.lang.String modelInstallingId = null;
        // model.InstallingId.empty
        boolean modelInstallingIdEmpty = false;
        // model.IsLoading
        boolean modelIsLoading = false;

        // 0xff spans the eight bits that can be pending; 0x100 and 0x200 are never pending, since
        // they are only added to the local copy below.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0x91 groups the whole-model, toSelectLang and first-pass bits.
            if ((dirtyFlags & 0x91L) != 0) {

                    if (model != null) {
                        // read model.IsToSelectLang
                        modelIsToSelectLang = model.isToSelectLang();
                    }
            }
            // With no model the tab reads as 0, so the first tab's container is chosen; a tab
            // other than 0 or 1 makes both flags false.
            if ((dirtyFlags & 0x85L) != 0) {

                    if (model != null) {
                        // read model.CurrentTab
                        modelCurrentTab = model.getCurrentTab();
                    }

                    // read model.CurrentTab==0
                    modelCurrentTab0 = (modelCurrentTab) == (0);
                    // read model.CurrentTab==1
                    modelCurrentTab1 = (modelCurrentTab) == (1);
            }
            // 0xa1 groups the whole-model, installProgress and first-pass bits.
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (model != null) {
                        // read model.InstallProgress
                        modelInstallProgress = model.getInstallProgress();
                    }
            }
            // A null language or a null code leaves the empty flag false, so the language is
            // treated as one whose name should be shown.
            if ((dirtyFlags & 0x89L) != 0) {

                    if (model != null) {
                        // read model.CurrentLang
                        modelCurrentLang = model.getCurrentLang();
                    }

                    if (modelCurrentLang != null) {
                        // read model.CurrentLang.Code
                        modelCurrentLangCode = modelCurrentLang.ln;
                    }

                    if (modelCurrentLangCode != null) {
                        // read model.CurrentLang.Code.empty
                        modelCurrentLangCodeEmpty = modelCurrentLangCode.isEmpty();
                    }

                    // Picks one of the two local bits: 0x200 when the code is empty, otherwise
                    // 0x100, which triggers the name read below.
                    if (modelCurrentLangCodeEmpty) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
            }
            // A null installingId leaves the empty flag false, the same as a non-empty id.
            if ((dirtyFlags & 0x83L) != 0) {

                    if (model != null) {
                        // read model.InstallingId
                        modelInstallingId = model.getInstallingId();
                    }

                    if (modelInstallingId != null) {
                        // read model.InstallingId.empty
                        modelInstallingIdEmpty = modelInstallingId.isEmpty();
                    }
            }
            // 0xc1 groups the whole-model, isLoading and first-pass bits.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (model != null) {
                        // read model.IsLoading
                        modelIsLoading = model.getIsLoading();
                    }
            }
        }
        // The name is read only when the code is not empty, since an empty code shows the prompt
        // string instead.
        if ((dirtyFlags & 0x100L) != 0) {

                if (modelCurrentLang != null) {
                    // read model.CurrentLang.Name
                    modelCurrentLangName = modelCurrentLang.engName;
                }
        }
        // For example, a language with code "en" shows its engName, while a null language gives a
        // null label because the code and name both stay null.
        if ((dirtyFlags & 0x89L) != 0) {
                // an empty language code shows the "select language" prompt instead of the name
                modelCurrentLangLabel = ((modelCurrentLangCodeEmpty) ? (mboundView5.getResources().getString(R.string.voice_selector_sel_lang)) : (modelCurrentLangName));
        }
        // Click listeners are installed on the first pass only.
        if ((dirtyFlags & 0x80L) != 0) {
            this.btnClose.setOnClickListener(mCallback7);
            this.mboundView5.setOnClickListener(mCallback8);
        }
        // When toSelectLang is on, setVisibility gets true for the language list and false for the
        // server voices list, the keyword field and mboundView8; when it is off, each value is
        // reversed.
        if ((dirtyFlags & 0x91L) != 0) {
            com.elletec.BindingAdapters.setVisibility(this.listLangs, modelIsToSelectLang);
            com.elletec.BindingAdapters.setVisibility(this.listServerVoices, !modelIsToSelectLang);
            com.elletec.BindingAdapters.setVisibility(this.mboundView8, !modelIsToSelectLang);
            com.elletec.BindingAdapters.setVisibility(this.txtKeyword, !modelIsToSelectLang);
        }
        // A non-empty installingId passes true to mboundView10 and false to mboundView2; an empty
        // one swaps them, and a null one counts as non-empty.
        if ((dirtyFlags & 0x83L) != 0) {
            com.elletec.BindingAdapters.setVisibility(this.mboundView10, !modelInstallingIdEmpty);
            com.elletec.BindingAdapters.setVisibility(this.mboundView2, modelInstallingIdEmpty);
        }
        // A null model or null progress sets null text.
        if ((dirtyFlags & 0xa1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, modelInstallProgress);
        }
        // isLoading alone drives mboundView11.
        if ((dirtyFlags & 0xc1L) != 0) {
            com.elletec.BindingAdapters.setVisibility(this.mboundView11, modelIsLoading);
        }
        // Each tab's container gets true only when currentTab equals its index.
        if ((dirtyFlags & 0x85L) != 0) {
            com.elletec.BindingAdapters.setVisibility(this.mboundView3, modelCurrentTab0);
            com.elletec.BindingAdapters.setVisibility(this.mboundView4, modelCurrentTab1);
        }
        // Shows the label worked out above on the clickable mboundView5.
        if ((dirtyFlags & 0x89L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, modelCurrentLangLabel);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids as set when the click listeners were built in the constructor.
        switch(sourceId) {
            case 1: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.elletec.text2speech.VoiceSelector model = mModel;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    // Reached from a close button click.
                    model.close();
                }
                break;
            }
            case 2: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.elletec.text2speech.VoiceSelector model = mModel;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    // Reached from a click on the language label mboundView5.
                    model.toggleToSelectLang();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): model._all
        flag 1 (0x2L): model.installingId
        flag 2 (0x4L): model.currentTab
        flag 3 (0x8L): model.currentLang
        flag 4 (0x10L): model.toSelectLang
        flag 5 (0x20L): model.installProgress
        flag 6 (0x40L): model.isLoading
        flag 7 (0x80L): null
        flag 8 (0x100L): model.currentLang.ln is not empty
        flag 9 (0x200L): model.currentLang.ln is empty
    flag mapping end*/
}
