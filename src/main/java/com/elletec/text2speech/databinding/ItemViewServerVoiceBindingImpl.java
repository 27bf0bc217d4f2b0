/*
 * Shows one server voice's name and sex label in a row, and turns taps on the row's image and card
 * into VoiceSelector calls. Setters set a dirty bit and request a rebind. executeBindings swaps
 * the bits out under the lock and writes the two text views when voice or a full refresh is
 * pending. The model is observed at slot 0, but its bit feeds no view, so the model is read only
 * when a tap arrives. The two click listeners are attached once, during the full refresh started
 * in the constructor.
 */
package com.elletec.text2speech.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elletec.text2speech.BR;

public class ItemViewServerVoiceBindingImpl extends ItemViewServerVoiceBinding implements com.elletec.text2speech.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no id-only views, so mapBindings finds all five views, slots 0 to 4, by
        // itself.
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
    @NonNull
    private final androidx.cardview.widget.CardView mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback43;
    private final android.view.View.OnClickListener mCallback44;
    // dirty flag bits
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemViewServerVoiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemViewServerVoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        this.mboundView4 = (androidx.cardview.widget.CardView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback43 = new com.elletec.text2speech.generated.callback.OnClickListener(this, 1);
        mCallback44 = new com.elletec.text2speech.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Bits are 0x1 model, 0x2 voice and 0x4 full refresh. invalidateAll replaces the flags with
     * 0x4 alone.
     */
    @Override
    public void invalidateAll() {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.elletec.text2speech.VoiceSelector) variable);
        }
        else if (BR.voice == variableId) {
            setVoice((com.elletec.core.ServerVoices.Voice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registering the model lets whole-model notifications set bit 0x1 through onChangeModel. No
     * mask in executeBindings tests 0x1, so such a change leaves the views as they are.
     */
    public void setModel(@Nullable com.elletec.text2speech.VoiceSelector Model) {
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setVoice(@Nullable com.elletec.core.ServerVoices.Voice Voice) {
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
     * Only BR._all is handled. A notification for a single model property returns false and is
     * ignored.
     */
    private boolean onChangeModel(com.elletec.text2speech.VoiceSelector Model, int fieldId) {
        // whole model
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String voiceName = null;
        java.lang.String voiceSexName = null;
        com.elletec.text2speech.VoiceSelector model = mModel;
        com.elletec.core.ServerVoices.Voice voice = mVoice;

        // 0x6 is voice or full refresh. A null voice sets both text views to null text.
        if ((dirtyFlags & 0x6L) != 0) {

                if (voice != null) {
                    // read voice.sexName()
                    voiceSexName = voice.sexName();
                    // read voice.name
                    voiceName = voice.name;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, voiceName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, voiceSexName);
        }
        // Listeners are set only on a full refresh, and later changes keep them. The callbacks
        // read mModel and mVoice at tap time, so they act on the current values.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView3.setOnClickListener(mCallback43);
            this.mboundView4.setOnClickListener(mCallback44);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Tapping the card installs the current voice through the model. Only the model is
            // checked, so a null voice is passed on as is.
            case 2: {
                // localize variables for thread safety
                com.elletec.text2speech.VoiceSelector model = mModel;
                // model != null
                boolean modelNull = false;
                com.elletec.core.ServerVoices.Voice voice = mVoice;


                modelNull = (model) != (null);
                if (modelNull) {
                    model.installVoice(voice);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                com.elletec.core.ServerVoices.Voice voice = mVoice;
                com.elletec.text2speech.VoiceSelector model = mModel;
                // (voice != null) && (model != null)
                boolean voiceNullModelNull = false;
                // voice != null
                boolean voiceNull = false;
                // model != null
                boolean modelNull = false;


                // Playing a sample needs both objects, since it reads voice.uid and voice.spk and
                // calls the model. Otherwise the tap does nothing.
                voiceNull = (voice) != (null);
                modelNull = (model) != (null);
                voiceNullModelNull = (voiceNull) && (modelNull);
                if (voiceNullModelNull) {
                    model.playSample(voice.uid, voice.spk);
                }
                break;
            }
        }
    }
}
