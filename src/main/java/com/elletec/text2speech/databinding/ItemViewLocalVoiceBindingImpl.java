/*
 * Fills a local voice row from a LocalVoices.Voice and sends its clicks to a VoiceSelector. The
 * voice's name and nativeName go into two TextViews. A click on the whole row calls close with the
 * voice, and a click on the ImageView plays a sample for the voice's uid and spk. Setters OR bits
 * into mDirtyFlags and request a rebind; executeBindings takes and clears them and rewrites only
 * what they cover. Only the model is observed, and the voice is read when setVoice runs or the
 * binding is invalidated.
 */
package com.elletec.text2speech.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elletec.text2speech.BR;

public class ItemViewLocalVoiceBindingImpl extends ItemViewLocalVoiceBinding implements com.elletec.text2speech.generated.callback.OnClickListener.Listener {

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
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    /**
     * Pending bits: 0x1 means the model was set or changed, 0x2 the voice was set, and 0x4 a full
     * invalidation that also installs the click listeners.
     */
    private long mDirtyFlags = -1L;

    public ItemViewLocalVoiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the four tagged views: the root row, two TextViews and an ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemViewLocalVoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed object, the model in slot 0; the voice is never registered.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback20 = new com.elletec.text2speech.generated.callback.OnClickListener(this, 2);
        // Source ids 1 and 2 select the cases of _internalCallbackOnClick: 1 for the row and 2 for
        // the image.
        mCallback19 = new com.elletec.text2speech.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only 0x4. That bit passes both masks used in executeBindings (0x6 and 0x4), so all
        // views are rewritten and the listeners are installed.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts BR.model and BR.voice; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.elletec.text2speech.VoiceSelector) variable);
        }
        else if (BR.voice == variableId) {
            setVoice((com.elletec.core.LocalVoices.Voice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.elletec.text2speech.VoiceSelector Model) {
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    /**
     * Unlike setModel, this does not register the voice. Later changes to the voice's fields reach
     * the row only through another setVoice or invalidateAll.
     */
    public void setVoice(@Nullable com.elletec.core.LocalVoices.Voice Voice) {
        this.mVoice = Voice;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.voice);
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
     * Only BR._all sets bit 0x1; any other model property returns false. Bit 0x1 is in neither
     * mask that executeBindings tests, so a model change alone rewrites no view, and the click
     * handlers read the current model when they run.
     */
    private boolean onChangeModel(com.elletec.text2speech.VoiceSelector Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the bits under the lock. Then, for mask 0x6 (voice set or full
     * invalidation), it reads name and nativeName into the two TextViews; with a null voice both
     * are given null.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elletec.text2speech.VoiceSelector model = mModel;
        com.elletec.core.LocalVoices.Voice voice = mVoice;
        java.lang.String voiceNativeName = null;
        java.lang.String voiceName = null;

        if ((dirtyFlags & 0x6L) != 0) {



                if (voice != null) {
                    // read Voice.nativeName
                    voiceNativeName = voice.nativeName;
                    // read Voice.name
                    voiceName = voice.name;
                }
        }
        // The row and image listeners are attached only on a full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback19);
            this.mboundView3.setOnClickListener(mCallback20);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, voiceName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, voiceNativeName);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mVoice and mModel are copied to locals once, so a setter running meanwhile cannot swap
        // them between the null check and the call.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // Voice
                com.elletec.core.LocalVoices.Voice voice = mVoice;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.elletec.text2speech.VoiceSelector model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.close(voice);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // Voice
                com.elletec.core.LocalVoices.Voice voice = mVoice;
                // model != null
                boolean modelJavaLangObjectNull_1 = false;
                // model
                com.elletec.text2speech.VoiceSelector model_1 = mModel;
                // Voice != null
                boolean voiceJavaLangObjectNull = false;



                modelJavaLangObjectNull_1 = (model_1) != (null);
                voiceJavaLangObjectNull = (voice) != (null);
                // Case 2 needs both the model and the voice. For example, with a model set but a
                // null voice, taps on the image are ignored, while a tap on the row still calls
                // close(null).
                if ((modelJavaLangObjectNull_1) && (voiceJavaLangObjectNull)) {






                    model_1.playSample(voice.uid,
                        voice.spk);
                }
                break;
            }
        }
    }
}
