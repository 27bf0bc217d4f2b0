/*
 * Binds a ProjectActivity.ProjectModel to the project screen's views and turns taps on them into
 * calls on that model. Each observable model property has its own bit in mDirtyFlags:
 * onFieldChange sets the bit for the property that changed, setModel sets 0x1, and invalidateAll
 * sets 0x2000, which is part of every update mask. executeBindings takes and clears those bits,
 * reads only the model values whose masks match, and then writes them to the views under the same
 * masks. Seven click listeners are built once in the constructor and report back through
 * _internalCallbackOnClick, which runs a model action only when a model is set.
 */
package com.elletec.text2speech.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.elletec.text2speech.BR;
import com.elletec.text2speech.R;

/**
 * Implements the callback Listener so that each click listener created in the constructor can call
 * back into _internalCallbackOnClick on this binding.
 */
public class ActivityProjectBindingImpl extends ActivityProjectBinding implements com.elletec.text2speech.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only three views are found by resource id rather than by layout tag, and they take the
        // last slots of the bindings array: layoutRootContent at 21, btnBack at 22 and
        // txtInitSegHtml at 23.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutRootContent, 21);
        sViewsWithIds.put(R.id.btnBack, 22);
        sViewsWithIds.put(R.id.txtInitSegHtml, 23);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView14;
    @NonNull
    private final android.widget.ImageView mboundView15;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView16;
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.widget.FrameLayout mboundView20;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    // click callbacks
    @NonNull
    private final android.view.View.OnClickListener clickCallback27;
    @NonNull
    private final android.view.View.OnClickListener clickCallback30;
    @NonNull
    private final android.view.View.OnClickListener clickCallback28;
    @NonNull
    private final android.view.View.OnClickListener clickCallback24;
    @NonNull
    private final android.view.View.OnClickListener clickCallback25;
    @NonNull
    private final android.view.View.OnClickListener clickCallback29;
    @NonNull
    private final android.view.View.OnClickListener clickCallback26;

    public ActivityProjectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an array of 24 views, slots 0 to 23, which
        // the private constructor then casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityProjectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the model, registered as localFieldId
        // 0 in setModel, is watched for changes. The view arguments come from the array slots
        // mapBindings filled.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.google.android.material.slider.Slider) bindings[13]
            , (android.widget.EditText) bindings[23]
            );
        // Clears the layout tag that was used to find each view during mapping, once the view is
        // held in a field.
        this.btnExport.setTag(null);
        this.btnMore.setTag(null);
        this.lbVoice.setTag(null);
        this.listConversation.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (androidx.cardview.widget.CardView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (androidx.cardview.widget.CardView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.ImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (androidx.cardview.widget.CardView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.FrameLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (androidx.cardview.widget.CardView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.sliderPlayingAll.setTag(null);
        // Attaches this binding to the root view, so that the root can later be mapped back to the
        // binding.
        setRootTag(root);
        // listeners
        clickCallback27 = new com.elletec.text2speech.generated.callback.OnClickListener(this, 4);
        // The second argument is the sourceId that _internalCallbackOnClick switches on: 24→1
        // exportAll, 25→2 and 26→3 setDefaultVoice, 27→4 playAll, 28→5 togglePausePlayAll, 29→6
        // stopPlayingAll, 30→7 stopConverting.
        clickCallback30 = new com.elletec.text2speech.generated.callback.OnClickListener(this, 7);
        clickCallback28 = new com.elletec.text2speech.generated.callback.OnClickListener(this, 5);
        clickCallback24 = new com.elletec.text2speech.generated.callback.OnClickListener(this, 1);
        clickCallback25 = new com.elletec.text2speech.generated.callback.OnClickListener(this, 2);
        clickCallback29 = new com.elletec.text2speech.generated.callback.OnClickListener(this, 6);
        clickCallback26 = new com.elletec.text2speech.generated.callback.OnClickListener(this, 3);
        // Runs after every listener exists, because the first binding pass attaches the listeners
        // under bit 0x2000.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, which replaces the all-ones starting value. Bit
                // 0x2000 on its own is enough to refresh every view, because each mask tested in
                // executeBindings contains it.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change that executeBindings has not yet applied. From
            // construction until the first pass, this is the 0x2000 bit set by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts only BR.model. Any other id leaves the binding unchanged and returns false, so
        // the caller can tell the variable does not belong to this layout.
        boolean variableSet = true;
        // model
        if (BR.model == variableId) {
            setModel((com.elletec.text2speech.ProjectActivity.ProjectModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.elletec.text2speech.ProjectActivity.ProjectModel Model) {
        // Moves change observation from the old model to the new one in local slot 0, so later
        // property changes reach onFieldChange. A null model only removes the old registration.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 belongs to every model-derived mask, such as 0x2009 for the project name, so
            // replacing the model refreshes every model-backed view on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        // Schedules executeBindings; the new values are not written to the views until that pass
        // runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, so any other localFieldId returns false and causes
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.elletec.text2speech.ProjectActivity.ProjectModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.elletec.text2speech.ProjectActivity.ProjectModel Model, int fieldId) {
        // Each property id is mapped to one bit: BR._all to 0x1, and then empty 0x2, busied 0x4,
        // projectName 0x8, projectCreatedStr 0x10, defaultVoice 0x20, converting 0x40, playing
        // 0x80, playingStatus 0x100, playingProgress 0x200, playingPaused 0x400,
        // convertingProgress 0x800 and isLoading 0x1000. Returning true marks the change as
        // relevant to this binding.
        if (fieldId == BR._all) {
            // all properties
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.empty) {
            // empty
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.busied) {
            // busied
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.projectName) {
            // project name
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.projectCreatedStr) {
            // project created date
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.defaultVoice) {
            // default voice
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.converting) {
            // converting
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.playing) {
            // playing
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.playingStatus) {
            // playing status
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.playingProgress) {
            // playing progress
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.playingPaused) {
            // playing paused
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.convertingProgress) {
            // converting progress
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.isLoading) {
            // loading
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        // A property id with no bit here is ignored and returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits inside the lock. A change that arrives while the views
            // are being updated then sets new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local starts at the value a view receives when no model is set: null text, false
        // flags, 0f progress.
        java.lang.String modelConvertingProgress = null;
        float modelPlayingProgress = 0f;
        java.lang.String modelProjectCreatedStr = null;
        java.lang.String modelProjectName = null;
        android.graphics.drawable.Drawable modelIsPlayingPausedViewAndroi = null;
        boolean modelConverting = false;
        java.lang.String modelPlayingStatus = null;
        boolean modelIsPlaying = false;
        com.elletec.text2speech.ProjectActivity.ProjectModel model = mModel;
        java.lang.String javaLangStringModelDefaultVoiceName = null;
        boolean modelEmpty = false;
        boolean modelBusied = false;
        boolean isViewVisibleModelBusied = false;
        boolean isViewGoneModelEmpty = false;
        boolean javaLangObjectNullModelDefaultVoice = false;
        boolean modelIsLoading = false;
        boolean isViewVisibleModelConverting = false;
        int javaLangObjectNullModelDefaultVoiceColorInt1 = 0;
        boolean isViewGoneModelIsPlaying = false;
        boolean modelIsPlayingPaused = false;
        com.elletec.core.ProjectDb.Voice modelDefaultVoice = null;
        boolean modelConvertingInvModelConverting = false;
        boolean isViewVisibleModelIsPlaying = false;

        // 0x3fff covers bits 0x1 through 0x2000, the only bits stored in mDirtyFlags. The higher
        // bits tested below are set only in the local copy during this pass.
        if ((dirtyFlags & 0x3fffL) != 0) {


                // For example, 0x2011 is 0x2000 (full refresh) | 0x10 (projectCreatedStr) | 0x1
                // (model replaced), so the date is re-read for any of these three reasons.
                if ((dirtyFlags & 0x2011L) != 0) {
                        // read model != null ? model.getProjectCreatedStr() : null
                        modelProjectCreatedStr = ((model) != (null)) ? model.getProjectCreatedStr() : null;
                }
                if ((dirtyFlags & 0x2009L) != 0) {
                        // read model != null ? model.getProjectName() : null
                        modelProjectName = ((model) != (null)) ? model.getProjectName() : null;
                }
                if ((dirtyFlags & 0x2201L) != 0) {
                        // read model != null ? model.getPlayingProgress() : 0f
                        modelPlayingProgress = ((model) != (null)) ? model.getPlayingProgress() : 0f;
                }
                // With no model or no default voice, the voice card falls back to the main_color
                // resource and the voice label gets an empty string. Otherwise it uses the voice's
                // voiceColorInt() and name.
                if ((dirtyFlags & 0x2021L) != 0) {
                        // read model != null ? model.getDefaultVoice() : null
                        modelDefaultVoice = ((model) != (null)) ? model.getDefaultVoice() : null;
                        // read model.getDefaultVoice() == null
                        javaLangObjectNullModelDefaultVoice = ((modelDefaultVoice) == (null));
                        if((dirtyFlags & 0x2021L) != 0) {
                            if(javaLangObjectNullModelDefaultVoice) {
                                    dirtyFlags |= 0x8000L;
                                    dirtyFlags |= 0x80000L;
                            }
                            else {
                                    dirtyFlags |= 0x4000L;
                                    dirtyFlags |= 0x40000L;
                            }
                        }


                        // read model.getDefaultVoice() == null ? @color/main_color : model.getDefaultVoice().voiceColorInt()
                        javaLangObjectNullModelDefaultVoiceColorInt1 = ((javaLangObjectNullModelDefaultVoice) ? (getColorFromResource(mboundView8, R.color.main_color)) : (modelDefaultVoice.voiceColorInt()));
                        // read model.getDefaultVoice() == null ? "" : model.getDefaultVoice().name
                        javaLangStringModelDefaultVoiceName = ((javaLangObjectNullModelDefaultVoice) ? ("") : (modelDefaultVoice.name));
                }
                // 0x20c1 also includes the playing bit 0x80, because the visibility of
                // mboundView10 depends on both converting and playing. A change to either property
                // recomputes it.
                if ((dirtyFlags & 0x20c1L) != 0) {
                        // read model != null ? model.isConverting() : false
                        modelConverting = ((model) != (null)) ? model.isConverting() : false;
                        // read !model.isConverting()
                        modelConvertingInvModelConverting = !modelConverting;
                        if((dirtyFlags & 0x20c1L) != 0) {
                            if(modelConvertingInvModelConverting) {
                                    // Bit 0x200000 is set only when not converting. It tells the
                                    // later step to read isPlaying, so that value is fetched only
                                    // when the result depends on it.
                                    dirtyFlags |= 0x200000L;
                            }
                            else {
                                    dirtyFlags |= 0x100000L;
                            }
                        }
                }
                // A paused model shows the btn_play2 drawable on mboundView15, and a model that is
                // not paused shows btn_pause2.
                if ((dirtyFlags & 0x2401L) != 0) {
                        // read model != null ? model.isPlayingPaused() : false
                        modelIsPlayingPaused = ((model) != (null)) ? model.isPlayingPaused() : false;
                        // read model.isPlayingPaused() ? @drawable/btn_play2 : @drawable/btn_pause2
                        modelIsPlayingPausedViewAndroi = modelIsPlayingPaused ? AppCompatResources.getDrawable(mboundView15.getContext(), R.drawable.btn_play2) : AppCompatResources.getDrawable(mboundView15.getContext(), R.drawable.btn_pause2);
                    if((dirtyFlags & 0x2401L) != 0) {
                        if(modelIsPlayingPaused) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }

                }
                if ((dirtyFlags & 0x2101L) != 0) {
                        // read model != null ? model.getPlayingStatus() : null
                        modelPlayingStatus = ((model) != (null)) ? model.getPlayingStatus() : null;
                }
                // The inverse of busied becomes the clickable and focusable state of three views,
                // so their clicks are disabled while the model is busy.
                if ((dirtyFlags & 0x2005L) != 0) {
                        // read model != null ? model.isBusied() : false
                        modelBusied = ((model) != (null)) ? model.isBusied() : false;
                        // read !model.isBusied()
                        isViewVisibleModelBusied = !modelBusied;
                }
                if ((dirtyFlags & 0x2801L) != 0) {
                        // read model != null ? model.getConvertingProgress() : null
                        modelConvertingProgress = ((model) != (null)) ? model.getConvertingProgress() : null;
                }
                if ((dirtyFlags & 0x2081L) != 0) {
                        // read model != null ? model.isPlaying() : false
                        modelIsPlaying = ((model) != (null)) ? model.isPlaying() : false;
                        // read model.isPlaying() ? true : false
                        isViewVisibleModelIsPlaying = (modelIsPlaying) ? true : false;
                }
                // This mask is 0x1000 (isLoading) | 0x2000 | 0x1, and 0x2000 and 0x1000 together
                // make up the 0x3000 part.
                if ((dirtyFlags & 0x3001L) != 0) {
                        // read model != null ? model.getIsLoading() : false
                        modelIsLoading = ((model) != (null)) ? model.getIsLoading() : false;
                }
                // modelEmpty and its inverse are both kept, because the views updated under 0x2003
                // take opposite flags.
                if ((dirtyFlags & 0x2003L) != 0) {
                        // read model != null ? model.isEmpty() : false
                        modelEmpty = ((model) != (null)) ? model.isEmpty() : false;
                        // read !model.isEmpty()
                        isViewGoneModelEmpty = !modelEmpty;
                }

                // Worked case: converting=false and playing=true gives bit 0x200000, isPlaying is
                // read as true, and isViewGoneModelIsPlaying becomes false.
                if((dirtyFlags & 0x200000L) != 0) {
                        // read model.isPlaying()
                        if ((model) != (null)) {
                            modelIsPlaying = model.isPlaying();
                        }
                        // read !model.isPlaying()
                        isViewGoneModelIsPlaying = !modelIsPlaying;
                }
                // The flag is true only when the model is neither converting nor playing. With
                // converting=true the result is false without reading isPlaying, and with no model
                // both reads give false and the inverses give true.
                if ((dirtyFlags & 0x20c1L) != 0) {
                        // read !model.isConverting() ? !model.isPlaying() : false
                        isViewVisibleModelConverting = ((modelConvertingInvModelConverting) ? (isViewGoneModelIsPlaying) : (false));
                }
        }
        // btnExport, listConversation and mboundView9 receive !empty, while mboundView6 receives
        // empty itself, so mboundView6 always gets the opposite flag from the other three.
        if ((dirtyFlags & 0x2003L) != 0) {

            com.elletec.BindingAdapters.setVisibility(this.btnExport, isViewGoneModelEmpty);
            com.elletec.BindingAdapters.setVisibility(this.listConversation, isViewGoneModelEmpty);
            com.elletec.BindingAdapters.setVisibility(this.mboundView6, modelEmpty);
            com.elletec.BindingAdapters.setVisibility(this.mboundView9, isViewGoneModelEmpty);
        }
        // setClickListener attaches the callback and sets the view clickable only when the model
        // is not busy; focusable follows the same flag.
        if ((dirtyFlags & 0x2005L) != 0) {

            this.btnExport.setFocusable(isViewVisibleModelBusied);
            androidx.databinding.adapters.ViewBindingAdapter.setClickListener(this.btnExport, clickCallback24, isViewVisibleModelBusied);
            this.btnMore.setFocusable(isViewVisibleModelBusied);
            androidx.databinding.adapters.ViewBindingAdapter.setClickListener(this.btnMore, clickCallback25, isViewVisibleModelBusied);
            this.mboundView10.setFocusable(isViewVisibleModelBusied);
            androidx.databinding.adapters.ViewBindingAdapter.setClickListener(this.mboundView10, clickCallback27, isViewVisibleModelBusied);
        }
        // The label and the card colour are set together from the same default-voice read, so they
        // always describe the same voice.
        if ((dirtyFlags & 0x2021L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lbVoice, javaLangStringModelDefaultVoiceName);
            this.mboundView8.setCardBackgroundColor(javaLangObjectNullModelDefaultVoiceColorInt1);
        }
        // These four listeners do not depend on the model and are attached only on a full refresh:
        // once at construction and again after any invalidateAll.
        if ((dirtyFlags & 0x2000L) != 0) {

            this.lbVoice.setOnClickListener(clickCallback26);
            this.mboundView14.setOnClickListener(clickCallback28);
            this.mboundView16.setOnClickListener(clickCallback29);
            this.mboundView19.setOnClickListener(clickCallback30);
        }
        // The flag written here is the combined not-converting and not-playing result computed
        // above.
        if ((dirtyFlags & 0x20c1L) != 0) {

            com.elletec.BindingAdapters.setVisibility(this.mboundView10, isViewVisibleModelConverting);
        }
        if ((dirtyFlags & 0x2081L) != 0) {

            com.elletec.BindingAdapters.setVisibility(this.mboundView11, isViewVisibleModelIsPlaying);
        }
        if ((dirtyFlags & 0x2101L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, modelPlayingStatus);
        }
        if ((dirtyFlags & 0x2401L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView15, modelIsPlayingPausedViewAndroi);
        }
        // This needs only the converting bit 0x40, because mboundView17 follows isConverting
        // directly and does not depend on playing.
        if ((dirtyFlags & 0x2041L) != 0) {

            com.elletec.BindingAdapters.setVisibility(this.mboundView17, modelConverting);
        }
        if ((dirtyFlags & 0x2801L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, modelConvertingProgress);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            com.elletec.BindingAdapters.setVisibility(this.mboundView20, modelIsLoading);
        }
        if ((dirtyFlags & 0x2009L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelProjectName);
        }
        if ((dirtyFlags & 0x2011L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelProjectCreatedStr);
        }
        // Progress comes from getPlayingProgress, or 0f with no model, and is written straight to
        // the slider's value.
        if ((dirtyFlags & 0x2201L) != 0) {

            this.sliderPlayingAll.setValue(modelPlayingProgress);
        }
    }
    /**
     * sourceId is the id given to each listener in the constructor. Each case reads mModel once
     * and does nothing when no model is set, so a click with no model is silently ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            // Id 1 comes from btnExport, whose listener is attached only while the model is not
            // busy.
            case 1: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.elletec.text2speech.ProjectActivity.ProjectModel model = mModel;



                // The check and the call use the same local reference, so a setModel between them
                // cannot change which object is called.
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.exportAll();
                }
                break;
            }
            // Id 2 comes from btnMore and runs the same action as id 3 from lbVoice.
            case 2: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.elletec.text2speech.ProjectActivity.ProjectModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.setDefaultVoice();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.elletec.text2speech.ProjectActivity.ProjectModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.setDefaultVoice();
                }
                break;
            }
            // Id 4 comes from mboundView10, which is clickable only while the model is not busy.
            case 4: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.elletec.text2speech.ProjectActivity.ProjectModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.playAll();
                }
                break;
            }
            // Id 5 comes from mboundView14, the card whose mboundView15 image shows the play or
            // pause icon.
            case 5: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.elletec.text2speech.ProjectActivity.ProjectModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.togglePausePlayAll();
                }
                break;
            }
            // Id 6 comes from mboundView16.
            case 6: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.elletec.text2speech.ProjectActivity.ProjectModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.stopPlayingAll();
                }
                break;
            }
            // Id 7 comes from mboundView19, a text view inside mboundView17, which follows the
            // converting flag.
            case 7: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.elletec.text2speech.ProjectActivity.ProjectModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.stopConverting();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
