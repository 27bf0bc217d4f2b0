/*
 * Connects the home screen's views to a MainActivity.HomeModel. It keeps the select-all checkbox
 * and the selection bar visible only as the model's selectable property allows, and sends taps and
 * checkbox toggles to model methods. Construction maps nine views from the root, creates six
 * callback objects that each carry a numeric id pointing back to this binding, and marks
 * everything dirty. setModel and observed property changes set bits in mDirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits under the object lock, attaching
 * listeners only on a full pass and refreshing visibility on any pass.
 */
package com.elletec.text2speech.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elletec.text2speech.BR;
import com.elletec.text2speech.R;

/**
 * Implements both callback listener interfaces so each wrapped listener below calls back into
 * _internalCallbackOnClick or _internalCallbackOnCheckedChanged with its own source id.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding implements com.elletec.text2speech.generated.callback.OnCheckedChangeListener.Listener, com.elletec.text2speech.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The project list is the only view given an explicit id mapping; it lands at index 8 of
        // the bindings array, which the constructor then casts to a ListView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.listProjects, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout layoutHome;
    @NonNull
    private final android.widget.TextView btnCreateProject;
    @NonNull
    private final android.widget.TextView btnConvert;
    @NonNull
    private final android.widget.TextView btnVoiceClone;
    @NonNull
    private final android.widget.LinearLayout layoutSelection;
    // listeners
    @NonNull
    private final android.widget.CompoundButton.OnCheckedChangeListener mCheckAllListener;
    @NonNull
    private final android.view.View.OnClickListener mDeleteListener;
    @NonNull
    private final android.view.View.OnClickListener mConvertListener;
    @NonNull
    private final android.view.View.OnClickListener mVoiceCloneListener;
    @NonNull
    private final android.view.View.OnClickListener mAccountListener;
    @NonNull
    private final android.view.View.OnClickListener mCreateProjectListener;

    // dirty flags: 0x1 model, 0x2 model.selectable, 0x4 initial binding
    private long mDirtyFlags = -1L;

    public ActivityMainBindingImpl(
            @NonNull androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Nine is the number of view slots mapBindings fills; indexes 0 to 8 are each read by the
        // constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root,
                9, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // The 1 is the count of observable local fields; slot 0 is the model registered in
        // setModel.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.ListView) bindings[8]
            );

        // initialize variables
        this.btnDelSel.setTag(null);
        this.btnMenu.setTag(null);
        this.ckSelAll.setTag(null);
        this.layoutHome = (android.widget.LinearLayout) bindings[0];
        this.layoutHome.setTag(null);
        this.btnCreateProject = (android.widget.TextView) bindings[2];
        this.btnCreateProject.setTag(null);
        this.btnConvert = (android.widget.TextView) bindings[3];
        this.btnConvert.setTag(null);
        this.btnVoiceClone = (android.widget.TextView) bindings[4];
        this.btnVoiceClone.setTag(null);
        this.layoutSelection = (android.widget.LinearLayout) bindings[6];
        this.layoutSelection.setTag(null);
        // Ties the root view to this binding so the binding can be found again from that view.
        setRootTag(root);
        // listeners
        this.mCheckAllListener = new com.elletec.text2speech.generated.callback.OnCheckedChangeListener(this, 5);
        this.mDeleteListener = new com.elletec.text2speech.generated.callback.OnClickListener(this, 6);
        this.mConvertListener = new com.elletec.text2speech.generated.callback.OnClickListener(this, 3);
        this.mVoiceCloneListener = new com.elletec.text2speech.generated.callback.OnClickListener(this, 4);
        this.mAccountListener = new com.elletec.text2speech.generated.callback.OnClickListener(this, 1);
        this.mCreateProjectListener = new com.elletec.text2speech.generated.callback.OnClickListener(this, 2);
        // Must come after the listeners are created, since the first executeBindings attaches them
        // when bit 0x4 is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending model bits are replaced, but 0x4 still
                // satisfies the 0x7 mask in executeBindings, so the model is reread as well as the
                // listeners attached.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means setModel, a model property change or invalidateAll has queued work
            // that executeBindings has not yet consumed.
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
            setModel((com.elletec.text2speech.MainActivity.HomeModel) variable);
        }
        else {
            // Any id other than BR.model is rejected with false and changes nothing.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.elletec.text2speech.MainActivity.HomeModel Model) {
        // Registering in slot 0 makes change notifications from this model arrive in onFieldChange
        // with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its model variable changed, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class a rebind is needed; slot 0 is the only observed
        // field.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.elletec.text2speech.MainActivity.HomeModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.elletec.text2speech.MainActivity.HomeModel Model, int fieldId) {
        // 0: all properties
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 30: selectable
        else if (fieldId == BR.selectable) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Any other single property id is ignored, so only whole-object and selectable
        // notifications cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the same lock the setters use, so a change arriving
        // during binding sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelSelectable = false;
        com.elletec.text2speech.MainActivity.HomeModel model = mModel;

        // Any of the three bits rereads selectable, and with a null model it stays false. For
        // example, a selectable change sets only 0x2, so this block and the visibility block run
        // but listener setup is skipped.
        if ((dirtyFlags & 0x7L) != 0) {


            if (model != null) {
                // read model.selectable
                modelSelectable = model.getSelectable();
            }
        }
        // Listeners are attached only on a full invalidation; each callback reads mModel when it
        // fires, so swapping models needs no reattachment.
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnDelSel.setOnClickListener(mDeleteListener);
            this.btnMenu.setOnClickListener(mAccountListener);
            // Sets only the checked-change listener; the null means no inverse-binding listener is
            // attached to the checkbox.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.ckSelAll, mCheckAllListener, null);
            this.btnCreateProject.setOnClickListener(mCreateProjectListener);
            this.btnConvert.setOnClickListener(mConvertListener);
            this.btnVoiceClone.setOnClickListener(mVoiceCloneListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Both views follow the same flag, so they show or hide together.
            com.elletec.BindingAdapters.setVisibility(this.ckSelAll, modelSelectable);
            com.elletec.BindingAdapters.setVisibility(this.layoutSelection, modelSelectable);
        }
    }
    /**
     * The source id is not consulted because the select-all checkbox is the only checked-change
     * callback; checking calls selectAll and unchecking calls disselectAll.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        com.elletec.text2speech.MainActivity.HomeModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // The model is read once into a local so a concurrent setModel cannot swap it between the
        // null check and the call; with no model the toggle is ignored.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {




            if(callbackArg_1) {

                model.selectAll();
            }
            else {

                model.disselectAll();
            }
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the id each listener received in the constructor; an unmatched id does
        // nothing. Each case reads the model once and skips the call when it is null.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                com.elletec.text2speech.MainActivity.HomeModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.convert();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.elletec.text2speech.MainActivity.HomeModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.voiceClone();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                com.elletec.text2speech.MainActivity.HomeModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.account();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.elletec.text2speech.MainActivity.HomeModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.createProject();
                }
                break;
            }
            // Id 6 belongs to the delete-selection button.
            case 6: {
                // localize variables for thread safety
                com.elletec.text2speech.MainActivity.HomeModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.deleteSelections();
                }
                break;
            }
        }
    }
}
