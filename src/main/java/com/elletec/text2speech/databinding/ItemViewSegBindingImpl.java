/*
 * Keeps one segment row of item_view_seg in step with its variables, and carries the row's taps
 * and focus changes back to the project model. Each setter and each observed model property sets a
 * bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits
 * under the object lock, then redraws only the views whose inputs changed. Only the model is
 * registered as an observable, so edits inside seg or voice show only after their setter is called
 * again. Three listener objects pass clicks and focus changes back into this class, each with its
 * own source id.
 */
package com.elletec.text2speech.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elletec.text2speech.BR;
import com.elletec.text2speech.R;

public class ItemViewSegBindingImpl extends ItemViewSegBinding implements com.elletec.text2speech.generated.callback.OnFocusChangeListener.Listener, com.elletec.text2speech.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // itemLayout has an id but no bound expression, so it is placed at slot 8 of the bindings
        // array. mapBindings locates the other views by itself.
        sViewsWithIds.put(R.id.itemLayout, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.ProgressBar mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    // listeners
    private final android.view.View.OnFocusChangeListener mCallback23;
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback22;
    // dirty flag bits
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemViewSegBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemViewSegBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array slots tie entries to views: 1 is lbVoice, 2 btnMore, 7 txtSegHtml and 8
        // itemLayout. The count 1 reserves a single observed-field slot, which setModel uses for
        // the model.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[7]
            );
        this.btnMore.setTag(null);
        this.lbVoice.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.cardview.widget.CardView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.txtSegHtml.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new com.elletec.text2speech.generated.callback.OnFocusChangeListener(this, 3);
        mCallback21 = new com.elletec.text2speech.generated.callback.OnClickListener(this, 1);
        mCallback22 = new com.elletec.text2speech.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x80, the full-refresh bit that every mask in executeBindings
     * includes. The other bits are 0x1 model, 0x2 voice, 0x4 seg, 0x8 idx, 0x10 busied, 0x20
     * focusSegId and 0x40 previewSegId.
     */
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a value by its BR id. An unknown id returns false and changes nothing. The idx branch
     * unboxes the value, so it needs a non-null Integer.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.elletec.text2speech.ProjectActivity.ProjectModel) variable);
        }
        else if (BR.voice == variableId) {
            setVoice((com.elletec.core.ProjectDb.Voice) variable);
        }
        else if (BR.seg == variableId) {
            setSeg((com.elletec.core.ProjectDb.Seg) variable);
        }
        else if (BR.idx == variableId) {
            setIdx((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration moves the change listener from the previous model to this one at slot 0,
     * so property changes of the new model reach onFieldChange.
     */
    public void setModel(@Nullable com.elletec.text2speech.ProjectActivity.ProjectModel Model) {
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    /**
     * Voice, seg and idx are stored with no listener, so only a new setter call marks them dirty.
     */
    public void setVoice(@Nullable com.elletec.core.ProjectDb.Voice Voice) {
        this.mVoice = Voice;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.voice);
        super.requestRebind();
    }
    public void setSeg(@Nullable com.elletec.core.ProjectDb.Seg Seg) {
        this.mSeg = Seg;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.seg);
        super.requestRebind();
    }
    public void setIdx(int Idx) {
        this.mIdx = Idx;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.idx);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.elletec.text2speech.ProjectActivity.ProjectModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a notified property to its dirty bit and returns true so a rebind is scheduled. Any
     * property not listed returns false and causes no redraw.
     */
    private boolean onChangeModel(com.elletec.text2speech.ProjectActivity.ProjectModel Model, int fieldId) {
        // whole model
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // busied
        else if (fieldId == BR.busied) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // focusSegId
        else if (fieldId == BR.focusSegId) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // previewSegId
        else if (fieldId == BR.previewSegId) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a setter called during this pass
        // marks a fresh rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elletec.text2speech.ProjectActivity.ProjectModel model = mModel;
        com.elletec.core.ProjectDb.Voice voice = mVoice;
        com.elletec.core.ProjectDb.Seg seg = mSeg;
        int idx = mIdx;
        boolean btnMoreVisible = false;
        boolean modelIsBusied = false;
        boolean notModelIsBusied = false;
        int previewSegId = 0;
        int focusSegId = 0;

        // 0xfd is every input bit except voice, so model properties are read only when something
        // besides the voice changed. 0x91 below is model, busied or full refresh.
        if ((dirtyFlags & 0xfdL) != 0) {
            if ((dirtyFlags & 0x91L) != 0) {
                if (model != null) {
                    // read model.isBusied()
                    modelIsBusied = model.isBusied();
                }
                notModelIsBusied = !modelIsBusied;
            }
            if ((dirtyFlags & 0xc5L) != 0 && model != null) {
                // read model.previewSegId
                previewSegId = model.getPreviewSegId();
            }
            if ((dirtyFlags & 0xb5L) != 0 && model != null) {
                // read model.focusSegId
                focusSegId = model.getFocusSegId();
            }
        }
        int voiceColorInt = 0;
        java.lang.String voiceName = null;
        // Name and color depend only on voice (mask 0x82). A null voice leaves the label text null
        // and the card color 0.
        if ((dirtyFlags & 0x82L) != 0 && voice != null) {
            // read voice.voiceColorInt()
            voiceColorInt = voice.voiceColorInt();
            // read voice.name
            voiceName = voice.name;
        }
        java.lang.String segText = null;
        android.graphics.drawable.Drawable playOrStopDrawable = null;
        android.graphics.drawable.Drawable bubbleDrawable = null;
        boolean isFocusSeg = false;
        if ((dirtyFlags & 0xf5L) != 0) {
            if ((dirtyFlags & 0x84L) != 0 && seg != null) {
                // read seg.text
                segText = seg.text;
            }
            // segId stays 0 for a null seg. A null seg therefore matches any preview or focus id
            // of 0, including the 0 left when the model is null.
            int segId = 0;
            if (seg != null) {
                // read seg.id
                segId = seg.id;
            }
            if ((dirtyFlags & 0xc5L) != 0) {
                boolean isPreviewSeg = segId == previewSegId;
                // The branch bits only record the outcome within this pass. For example, with
                // seg.id 5 and previewSegId 5, bit 0x800 is set and btn_stop2 is chosen; otherwise
                // 0x400 is set and btn_play2 is chosen.
                dirtyFlags |= isPreviewSeg ? 0x800L : 0x400L;
                playOrStopDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView4.getContext(),
                        isPreviewSeg ? R.drawable.btn_stop2 : R.drawable.btn_play2);
            }
            if ((dirtyFlags & 0xb5L) != 0) {
                isFocusSeg = focusSegId == segId;
                // 0x200 marks this row as the focused one. The enabled check below then calls
                // model.isBusied() again instead of using the value left from the 0x91 branch.
                dirtyFlags |= isFocusSeg ? 0x200L : 0x100L;
                if ((dirtyFlags & 0xa5L) != 0) {
                    dirtyFlags |= isFocusSeg ? 0x2000L : 0x1000L;
                }
                if ((dirtyFlags & 0xa5L) != 0) {
                    bubbleDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView6.getContext(),
                            isFocusSeg ? R.drawable.conversation_rec_bubble_cur : R.drawable.conversation_rec_bubble);
                }
            }
        }
        boolean modelIsSegConverting = false;
        boolean notModelIsSegConverting = false;
        // 0x89 is model, idx or full refresh. The converting state is looked up by row position,
        // not by segment id.
        if ((dirtyFlags & 0x89L) != 0) {
            if (model != null) {
                // read model.isSegConverting(idx)
                modelIsSegConverting = model.isSegConverting(idx);
            }
            notModelIsSegConverting = !modelIsSegConverting;
        }
        // the focused segment reads the busy state again
        boolean enabled = (dirtyFlags & 0x200L) != 0 ? !(model != null ? model.isBusied() : modelIsBusied) : notModelIsBusied;
        // Worked case where only focusSegId changed (0x20). The 0x91 branch is skipped, so
        // notModelIsBusied stays false. If this row is the focused one, 0x200 is set and enabled
        // is read fresh, so btnMore shows only while the model is not busy. Any other row gets
        // btnMoreVisible false.
        if ((dirtyFlags & 0xb5L) != 0 && isFocusSeg) {
            btnMoreVisible = enabled;
        }
        if ((dirtyFlags & 0xb5L) != 0) {
            com.elletec.BindingAdapters.setVisibility(this.btnMore, btnMoreVisible);
        }
        // setClickListener assigns the callback and sets clickability to enabled. While the model
        // is busy, the voice label and the card ignore taps and the text field is disabled.
        if ((dirtyFlags & 0x91L) != 0) {
            this.lbVoice.setFocusable(enabled);
            androidx.databinding.adapters.ViewBindingAdapter.setClickListener(this.lbVoice, mCallback21, enabled);
            this.mboundView3.setFocusable(enabled);
            androidx.databinding.adapters.ViewBindingAdapter.setClickListener(this.mboundView3, mCallback22, enabled);
            this.txtSegHtml.setEnabled(enabled);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lbVoice, voiceName);
            this.mboundView3.setCardBackgroundColor(voiceColorInt);
        }
        // Card and progress bar show opposite states: while row idx is converting, the spinner
        // replaces the card.
        if ((dirtyFlags & 0x89L) != 0) {
            com.elletec.BindingAdapters.setVisibility(this.mboundView3, notModelIsSegConverting);
            com.elletec.BindingAdapters.setVisibility(this.mboundView5, modelIsSegConverting);
        }
        if ((dirtyFlags & 0xc5L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView4, playOrStopDrawable);
        }
        if ((dirtyFlags & 0xa5L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView6, bubbleDrawable);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtSegHtml, segText);
        }
        // The focus listener is attached only on a full refresh, which here comes from
        // invalidateAll in the constructor.
        if ((dirtyFlags & 0x80L) != 0) {
            this.txtSegHtml.setOnFocusChangeListener(mCallback23);
        }
    }
    // callback impls
    public final void _internalCallbackOnFocusChange(int sourceId , android.view.View callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        com.elletec.text2speech.ProjectActivity.ProjectModel model = mModel;
        com.elletec.core.ProjectDb.Seg seg = mSeg;
        // On gaining focus, the model's focused id becomes this segment's id. Nothing happens
        // without a model, or on gain without a seg.
        if (model != null) {
            if (callbackArg_1) {
                if (seg != null) {
                    model.setFocusSegId(seg.id);
                }
            }
            else {
                model.setFocusSegId(model.getFocusSegId());
            }
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source 2 is the card mboundView3. The check compares segment ids, while the start
            // call passes the row index idx.
            case 2: {
                // localize variables for thread safety
                com.elletec.text2speech.ProjectActivity.ProjectModel model = mModel;
                int idx = this.mIdx;
                com.elletec.core.ProjectDb.Seg seg = mSeg;
                if (seg != null && model != null) {
                    // stop the preview of this segment, or start it
                    if (seg.id == model.getPreviewSegId()) {
                        model.previewStop();
                    }
                    else {
                        model.previewSeg(idx);
                    }
                }
                break;
            }
            // Source 1 is the voice label. It hands the row index to setSegVoice and does nothing
            // without a model.
            case 1: {
                // localize variables for thread safety
                com.elletec.text2speech.ProjectActivity.ProjectModel model = mModel;
                int idx = this.mIdx;
                if (model != null) {
                    model.setSegVoice(idx);
                }
                break;
            }
        }
    }
}
