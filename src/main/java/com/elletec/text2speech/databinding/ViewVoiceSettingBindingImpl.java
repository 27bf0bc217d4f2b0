/*
 * Keeps the voice-setting views in step with a VoiceSetting model in both directions. setModel and
 * property notifications from the model set bits in mDirtyFlags. executeBindings later snapshots
 * and clears those bits, recomputes only the values whose bits are set, and writes them to the
 * views. Text typed into the project-name field flows back through an inverse listener. Four click
 * listeners route by numeric id to one callback method that calls the matching model action. Bit
 * 0x20, set by invalidateAll, refreshes every value and is the only bit that installs the
 * listeners.
 */
package com.elletec.text2speech.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.elletec.text2speech.BR;
import com.elletec.text2speech.R;

public class ViewVoiceSettingBindingImpl extends ViewVoiceSettingBinding implements com.elletec.text2speech.generated.callback.OnClickListener.Listener {

    /**
     * Both stay null, so mapBindings collects no included layouts and no extra views by id.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The number in each name is that view's slot in the bindings array read in the constructor.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.EditText mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback39;
    /**
     * Each listener carries a source id, 36 to 1, 37 to 2, 38 to 3 and 39 to 4, and
     * _internalCallbackOnClick switches on that id.
     */
    private final android.view.View.OnClickListener mCallback37;
    private final android.view.View.OnClickListener mCallback38;
    private final android.view.View.OnClickListener mCallback36;
    /**
     * Fires when the project-name EditText changes and copies its text into the model, closing the
     * two-way binding with the setText call in executeBindings.
     */
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.getProjectName()
            //         is model.setProjectName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // mModel is read at change time, so edits go to whichever model is current; with no
            // model the typed text is simply not stored.
            com.elletec.text2speech.VoiceSetting model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                model.setProjectName(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * mapBindings walks the view tree and fills a 9-slot array; the size must cover indices 0 to 8
     * used by the private constructor.
     */
    public ViewVoiceSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * One observed slot, for the model; slots 1 and 6 become btnClose and srate in the base class.
     */
    private ViewVoiceSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.slider.Slider) bindings[6]
            );
        this.btnClose.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.srate.setTag(null);
        // setRootTag stores this binding on the root view, so a later bind on the same view can
        // find it.
        setRootTag(root);
        // listeners
        mCallback39 = new com.elletec.text2speech.generated.callback.OnClickListener(this, 4);
        mCallback37 = new com.elletec.text2speech.generated.callback.OnClickListener(this, 2);
        mCallback38 = new com.elletec.text2speech.generated.callback.OnClickListener(this, 3);
        mCallback36 = new com.elletec.text2speech.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with 0x20, so the first pass
        // installs listeners and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; earlier pending bits are dropped, but 0x20 lies inside
                // every update mask, so nothing goes stale.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setModel, notification or invalidateAll until executeBindings
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than BR.model returns false, telling the caller this layout has no such
        // variable.
        boolean variableSet = true;
        // model
        if (BR.model == variableId) {
            setModel((com.elletec.text2speech.VoiceSetting) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.elletec.text2speech.VoiceSetting Model) {
        // Moves the observer in slot 0 from the old model to the new one, so the model's property
        // changes arrive in onFieldChange with localFieldId 0; null just unregisters.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // 0x1 lies in every update mask, so a new model refreshes all model-driven views, but
            // listeners are not installed again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; returning false tells the base that nothing was marked dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.elletec.text2speech.VoiceSetting) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.elletec.text2speech.VoiceSetting Model, int fieldId) {
        // whole model
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // project name
        else if (fieldId == BR.projectName) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // voice
        else if (fieldId == BR.voice) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // speech rate
        else if (fieldId == BR.srate) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // resettable
        else if (fieldId == BR.resettable) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means changes that arrive during this pass set fresh
        // bits and get their own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidTextEmptyModelErrorJavaLangObjectNull = false;
        com.elletec.text2speech.VoiceSetting model = mModel;
        com.elletec.core.LocalVoices.Voice voice = null;
        float modelSrate = 0f;
        boolean androidTextEmptyModelErrorJavaLangObjectNullVoiceUidEmpty = false;
        java.lang.String voiceUid = null;
        boolean modelResettable = false;
        java.lang.String modelVoiceNativeNameModelVoiceName = null;
        java.lang.String modelVoiceName = null;
        boolean voiceUidEmpty = false;
        java.lang.String modelVoiceNativeName = null;
        boolean androidTextEmptyModelProjectName = false;
        boolean modelProjectNameJavaLangObjectNull = false;
        java.lang.String projectName = null;
        java.lang.String androidSrateString = null;

        // 0x3f covers bits 0x1 to 0x20; the derived bits 0x40 to 0x800 are only ever set on the
        // local copy below.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x25 is model, voice or full refresh. A null model, voice or uid leaves
            // voiceUidEmpty false.
            if ((dirtyFlags & 0x25L) != 0) {


                    if (model != null) {
                        // read model.voice
                        voice = model.getVoice();
                    }


                    if (voice != null) {
                        // read model.voice.uid
                        voiceUid = voice.uid;
                    }


                    // read model.voice.uid.isEmpty()
                    if (voiceUid != null) {
                        voiceUidEmpty = voiceUid.isEmpty();
                    }
                // 0x200 marks an empty uid and 0x100 a non-empty one; only 0x100 is tested later,
                // to build the formatted name.
                if((dirtyFlags & 0x25L) != 0) {
                    if(voiceUidEmpty) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
            // 0x27 adds projectName because both the project row and the OK enable state depend on
            // it.
            if ((dirtyFlags & 0x27L) != 0) {


                    if (model != null) {
                        // read model.projectName
                        projectName = model.getProjectName();
                    }

                // Only under 0x23 is the project row's visibility recomputed; a voice change alone
                // leaves it alone.
                if((dirtyFlags & 0x23L) != 0) {

                        // read model.projectName != null
                        modelProjectNameJavaLangObjectNull = (projectName) != (null);
                }
                // read (model.projectName == null)
                androidTextEmptyModelProjectName = (projectName) == (null);
                // 0x400 is set only for a non-null name, so the isEmpty call guarded by it never
                // runs on null.
                if((dirtyFlags & 0x27L) != 0) {
                    if(androidTextEmptyModelProjectName) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {


                    if (model != null) {
                        // read model.resettable
                        modelResettable = model.isResettable();
                    }
            }
            // Example: srate 1.5f gives "1.5X"; the decimal separator follows the default locale.
            if ((dirtyFlags & 0x29L) != 0) {



                    if (model != null) {
                        // read model.srate
                        modelSrate = model.getSrate();
                    }


                    // read String.format("%.1fX", model.srate)
                    androidSrateString = java.lang.String.format("%.1fX", modelSrate);
            }
        }
        if ((dirtyFlags & 0x400L) != 0) {

                // read !model.projectName.isEmpty()
                androidTextEmptyModelErrorJavaLangObjectNull = !projectName.isEmpty();
        }
        // First half of the OK rule: a null name gives true, "" gives false, and "demo" gives
        // true.
        if ((dirtyFlags & 0x27L) != 0) {

                // read (model.projectName == null) || (!model.projectName.isEmpty())
                androidTextEmptyModelErrorJavaLangObjectNull = (((androidTextEmptyModelProjectName) || (androidTextEmptyModelErrorJavaLangObjectNull)));
            if((dirtyFlags & 0x27L) != 0) {
                if(androidTextEmptyModelErrorJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // The voice block above runs only under 0x25, so when just the name changed (dirty 0x2)
        // the voice is read again here, and only when the name test passed.
        if ((dirtyFlags & 0x80L) != 0) {


                if (model != null) {
                    // read model.voice
                    voice = model.getVoice();
                }


                if (voice != null) {
                    // read model.voice.uid
                    voiceUid = voice.uid;
                }


                if (voiceUid != null) {
                    // read model.voice.uid.isEmpty()
                    voiceUidEmpty = voiceUid.isEmpty();
                }
            // On a name-only change 0x25 is clear, so no label bit is set and the voice label is
            // not rewritten.
            if((dirtyFlags & 0x25L) != 0) {
                if(voiceUidEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // read !model.voice.uid.isEmpty()
                androidTextEmptyModelErrorJavaLangObjectNullVoiceUidEmpty = !voiceUidEmpty;
        }
        // OK is enabled only if the name passes and the uid is non-empty; with an empty name
        // (0x40) the voice half stays false, so the result is false without reading the voice.
        if ((dirtyFlags & 0x27L) != 0) {

                // read ((model.projectName == null) || (!model.projectName.isEmpty())) && (!model.voice.uid.isEmpty())
                androidTextEmptyModelErrorJavaLangObjectNullVoiceUidEmpty = (((androidTextEmptyModelErrorJavaLangObjectNull)) && ((androidTextEmptyModelErrorJavaLangObjectNullVoiceUidEmpty)));
        }
        // Example: name "French" and nativeName "français" give "French (français)".
        if ((dirtyFlags & 0x100L) != 0) {



                // read model.voice.nativeName
                modelVoiceNativeName = voice != null ? voice.nativeName : null;
                // read model.voice.name
                modelVoiceName = voice != null ? voice.name : null;


                // read String.format("%s (%s)", model.voice.name, model.voice.nativeName)
                modelVoiceNativeNameModelVoiceName = java.lang.String.format("%s (%s)", modelVoiceName, modelVoiceNativeName);
        }

        // An empty uid shows the voice_setting_voice_sel string instead of the formatted name.
        if ((dirtyFlags & 0x25L) != 0) {

                // read model.voice.uid.isEmpty() ? @string/voice_setting_voice_sel : String.format("%s (%s)", model.voice.name, model.voice.nativeName)
                modelVoiceNativeNameModelVoiceName = ((voiceUidEmpty) ? (mboundView4.getResources().getString(R.string.voice_setting_voice_sel)) : (modelVoiceNativeNameModelVoiceName));
        }
        // Only a full refresh installs the click listeners and the text watcher; setModel and
        // notifications never add them again.
        if ((dirtyFlags & 0x20L) != 0) {

            this.btnClose.setOnClickListener(mCallback36);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, null, null, null, mboundView3androidTextAttrChanged);
            this.mboundView4.setOnClickListener(mCallback37);
            this.mboundView7.setOnClickListener(mCallback38);
            this.mboundView8.setOnClickListener(mCallback39);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            com.elletec.BindingAdapters.setVisibility(this.mboundView2, modelProjectNameJavaLangObjectNull);
                    // TextViewBindingAdapter.setText returns early when the text is unchanged, so
                    // echoing a value the user just typed does not reset the field.
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, projectName);
        }
        if ((dirtyFlags & 0x25L) != 0) {

                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, (modelVoiceNativeNameModelVoiceName));
        }
        if ((dirtyFlags & 0x29L) != 0) {

                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, androidSrateString);
                    // The slider is set to the same model value that the label beside it shows as
                    // text.
                    this.srate.setValue(modelSrate);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The reset control is shown only while the model reports resettable.
            com.elletec.BindingAdapters.setVisibility(this.mboundView7, modelResettable);
        }
        if ((dirtyFlags & 0x27L) != 0) {

            // Recomputed whenever the name or voice changes, using the combined rule from above.
            this.mboundView8.setEnabled(androidTextEmptyModelErrorJavaLangObjectNullVoiceUidEmpty);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mModel is read at click time, so clicks go to the current model, and with no model every
        // click does nothing.
        com.elletec.text2speech.VoiceSetting model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // Ids: 1 close calls cancel, 2 the voice label calls selectVoice, 3 mboundView7 calls
        // reset, 4 mboundView8 calls ok; any other id is ignored.
        switch(sourceId) {
            case 1: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.cancel();
                }
                break;
            }
            case 2: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.selectVoice();
                }
                break;
            }
            case 3: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.reset();
                }
                break;
            }
            case 4: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.ok();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
