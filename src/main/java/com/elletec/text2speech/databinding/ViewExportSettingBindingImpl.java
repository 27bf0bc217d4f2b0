/*
 * Connects an ExportSetting model to the export-setting views in both directions. A bit mask in
 * mDirtyFlags records which parts need refreshing: setModel and the model's property notifications
 * OR bits into it under the object lock. executeBindings takes a snapshot, clears the mask, reads
 * only the getters those bits call for, and pushes the values into two switches and the visibility
 * of two containers. The switches write their checked state back to the model through inverse
 * listeners, while the close button and a text view send clicks through numbered callbacks to
 * cancel() and ok(). Every model access first checks that a model is set.
 */
package com.elletec.text2speech.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elletec.text2speech.BR;
import com.elletec.text2speech.ExportSetting;
import com.elletec.text2speech.R;

/**
 * Implementing the callback listener lets both click listeners report back into
 * _internalCallbackOnClick, told apart by the source id given when each was created.
 */
public class ViewExportSettingBindingImpl extends ViewExportSettingBinding implements com.elletec.text2speech.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expressions are placed by id into slots 7 to 9 of the bindings
        // array, which is how the three spinners are found; the other slots are filled from the
        // views' layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cbAudioFileType, 7);
        sViewsWithIds.put(R.id.cbAudioMode, 8);
        sViewsWithIds.put(R.id.cbTextType, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Switch mboundView2;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.Switch mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView2androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the first switch's checked state changes and copies it into the model's
        // withText; with no model set, the change is dropped.
        @Override
        public void onChange() {
            // Inverse of model.WithText
            //         is model.setWithText((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView2.isChecked();
            // model
            ExportSetting model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setWithText(((boolean) (callbackArg_0)));
            }
        }
    };
    /**
     * Same write-back for the second switch, into withSpeaker.
     */
    private androidx.databinding.InverseBindingListener mboundView5androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.WithSpeaker
            //         is model.setWithSpeaker((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView5.isChecked();
            // model
            ExportSetting model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setWithSpeaker(((boolean) (callbackArg_0)));
            }
        }
    };
    // callback impls
    private final android.view.View.OnClickListener mCallback34;
    private final android.view.View.OnClickListener mCallback35;

    /**
     * Starts with all bits set, but invalidateAll at the end of the constructor replaces it with
     * 0x8 before any binding runs.
     */
    private long mDirtyFlags = -1L;

    public ViewExportSettingBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, indices 0 to 9, cover every view the constructor casts out below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ViewExportSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, id 0, is reserved for the model's property listener.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Spinner) bindings[7]
            , (android.widget.Spinner) bindings[8]
            , (android.widget.Spinner) bindings[9]
            );
        // The tag carried the binding index only so mapBindings could find the view; clearing it
        // leaves the view's tag free.
        this.btnClose.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.Switch) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.Switch) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // Records this binding on the root view so a later bind on that view can return it.
        setRootTag(root);
        // listeners
        mCallback34 = new com.elletec.text2speech.generated.callback.OnClickListener(this, 1);
        // Id 1 is wired to the close button and id 2 to the text view in executeBindings; the same
        // ids select the cases in _internalCallbackOnClick.
        mCallback35 = new com.elletec.text2speech.generated.callback.OnClickListener(this, 2);
        // Schedules the first pass. Its 0x8 bit is in every mask tested by executeBindings, so the
        // listeners are installed and both switch values are applied even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x8 alone already selects every block.
                mDirtyFlags = 0x8L;
        }
        // Schedules executeBindings rather than running it immediately.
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
        // variable id of "model"
        if (BR.model == variableId) {
            setModel((com.elletec.text2speech.ExportSetting) variable);
        }
        else {
            // False tells the caller this layout has no variable with that id.
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.elletec.text2speech.ExportSetting Model) {
        // Moves the property listener in local field 0 from any previous model onto this one, so
        // its later notifications reach onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is part of every mask, so a new model refreshes both switches and both
            // containers.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.elletec.text2speech.ExportSetting) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true asks for a rebind; unrelated property ids return false and cause none. For
     * example, a notification for withText sets 0x2, which matches mask 0xb but not 0xd, so only
     * isWithText is read and only the first switch and the two containers are updated.
     */
    private boolean onChangeModel(com.elletec.text2speech.ExportSetting Model, int fieldId) {
        // model._all
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // model.withText
        else if (fieldId == BR.withText) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // model.withSpeaker
        else if (fieldId == BR.withSpeaker) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under the lock means a change that arrives while the views
        // are updating sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // model
        com.elletec.text2speech.ExportSetting model = mModel;
        // model.WithText
        boolean modelWithText = false;
        // model.WithSpeaker
        boolean modelWithSpeaker = false;

        // Mask 0xf covers the four defined bits; when none is set, no getter is called.
        if ((dirtyFlags & 0xfL) != 0) {
                        // 0xb combines the whole-model, withText and first-pass bits.
                        if ((dirtyFlags & 0xbL) != 0) {

                                if (model != null) {
                                    // read model.WithText
                                    modelWithText = model.isWithText();
                                }
                        }
                        // 0xd combines the whole-model, withSpeaker and first-pass bits.
                        if ((dirtyFlags & 0xdL) != 0) {

                                if (model != null) {
                                    // read model.WithSpeaker
                                    modelWithSpeaker = model.isWithSpeaker();
                                }
                        }
        }
        // Listeners are set only on the first pass and stay in place afterwards.
        if ((dirtyFlags & 0x8L) != 0) {
            this.btnClose.setOnClickListener(mCallback34);
            // No extra checked-change listener is attached; only the inverse listener above
            // reacts, writing the new state back to the model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView2, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView2androidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView5, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView5androidCheckedAttrChanged);
            this.mboundView6.setOnClickListener(mCallback35);
        }
        // The library's setChecked adapter only changes the switch when the value differs, so
        // writing back a value the switch already shows does not loop.
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, modelWithText);
            // Both containers take the withText value, so they change together with the first
            // switch; a null model passes false.
            com.elletec.BindingAdapters.setVisibility(this.mboundView3, modelWithText);
            com.elletec.BindingAdapters.setVisibility(this.mboundView4, modelWithText);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView5, modelWithSpeaker);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids match those given to the click listeners in the constructor.
        switch(sourceId) {
            case 1: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.elletec.text2speech.ExportSetting model = mModel;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    // Reached from a close button click.
                    model.cancel();
                }
                break;
            }
            case 2: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.elletec.text2speech.ExportSetting model = mModel;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    // Reached from a click on the text view mboundView6.
                    model.ok();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): model._all
        flag 1 (0x2L): model.withText
        flag 2 (0x4L): model.withSpeaker
        flag 3 (0x8L): null
    flag mapping end*/
}
