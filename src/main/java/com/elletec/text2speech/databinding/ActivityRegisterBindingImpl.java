/*
 * Connects the register screen's layout to a RegisterActivity.Model. Two EditTexts are kept in
 * two-way sync with the model's user and key. The register button is enabled from their contents,
 * and three clickable views pass their clicks to the model's close, buynow and register methods.
 * Setters and model notifications OR bits into mDirtyFlags and request a rebind; executeBindings
 * later takes and clears those bits and writes only the views whose inputs changed. Text typed
 * into either EditText flows back into the model through the inverse listeners, and every model
 * call is skipped while no model is set.
 */
package com.elletec.text2speech.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.elletec.text2speech.BR;

public class ActivityRegisterBindingImpl extends ActivityRegisterBinding implements com.elletec.text2speech.generated.callback.OnClickListener.Listener {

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
    private final android.widget.EditText mboundView2;
    @NonNull
    private final android.widget.EditText mboundView3;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;
    // listeners
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        // Runs when the first EditText's text changes. It reads the current text as a String and
        // stores it with setUser, and does nothing while no model is set. If the model then
        // notifies BR.user, onChangeModel sets bit 0x2 and the next pass writes that text back to
        // the same field.
        @Override
        public void onChange() {
            // Inverse of ((EditText) mboundView2).getText()
            //         is model.setUser((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // model.setUser((java.lang.String) callbackArg_0)
            com.elletec.text2speech.RegisterActivity.Model model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.elletec.text2speech.RegisterActivity.Model model1 = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                model1.setUser(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Works the same way as the user listener, but for the second EditText, and stores the text
     * with setKey.
     */
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ((EditText) mboundView3).getText()
            //         is model.setKey((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // model.setKey((java.lang.String) callbackArg_0)
            com.elletec.text2speech.RegisterActivity.Model model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.elletec.text2speech.RegisterActivity.Model model1 = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                model1.setKey(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Bits of pending work: 0x1 means the model was replaced or all its fields changed, 0x2 the
     * user changed, 0x4 the key changed, and 0x8 a full invalidation that also installs listeners.
     * Bits 0x10 and 0x20 only ever appear in the local copy inside executeBindings. The
     * constructor replaces the -1 start value through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    /**
     * Finds the six tagged views of the inflated layout, indices 0 to 5, and passes the resulting
     * array to the private constructor.
     */
    public ActivityRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed objects and matches the single registration slot 0 used
        // for the model. Indices 4, 1 and 5 are handed to the base class as its TextView,
        // ImageView and TextView views.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // Each view's tag is cleared once the view has been located, and setRootTag then lets the
        // binding be found again from the root view.
        this.btnBuynow.setTag(null);
        this.btnClose.setTag(null);
        this.btnRegister.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback32 = new com.elletec.text2speech.generated.callback.OnClickListener(this, 2);
        // The second argument is the source id that _internalCallbackOnClick switches on: 1 calls
        // close, 2 calls buynow and 3 calls register.
        mCallback33 = new com.elletec.text2speech.generated.callback.OnClickListener(this, 3);
        mCallback31 = new com.elletec.text2speech.generated.callback.OnClickListener(this, 1);
        // Starts with bit 0x8, so the first executeBindings installs the listeners and text
        // watchers. Every mask tested there includes 0x8, so that first pass also writes every
        // view.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x8 instead of OR-ing it in. This is enough because 0x8 alone
     * passes every mask in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, read under the same lock that the setters and
     * executeBindings use.
     */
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
     * Only BR.model is accepted; any other id leaves the binding untouched and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.elletec.text2speech.RegisterActivity.Model) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.elletec.text2speech.RegisterActivity.Model Model) {
        // Registers the new model in observation slot 0, so its property changes arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.elletec.text2speech.RegisterActivity.Model) object, fieldId);
        }
        return false;
    }
    /**
     * Maps model notifications to bits: BR._all to 0x1, BR.user to 0x2 and BR.key to 0x4. Any
     * other property returns false and schedules nothing.
     */
    private boolean onChangeModel(com.elletec.text2speech.RegisterActivity.Model Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // model.user
        else if (fieldId == BR.user) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // model.key
        else if (fieldId == BR.key) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes in one pass. The bits are copied and cleared under the lock first,
     * so changes that arrive while views are being written set new bits for the next pass instead
     * of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elletec.text2speech.RegisterActivity.Model model = mModel;
        boolean modelKeyNotEmptyModelUserNotEmpty = false;
        java.lang.String modelUser = null;
        boolean modelUserNotEmpty = false;
        boolean modelKeyNotEmpty = false;
        java.lang.String modelKey = null;

        // Mask 0xf covers any of 0x1, 0x2, 0x4 or 0x8. Key emptiness is computed here; a null key
        // yields true, so only an empty string counts as empty.
        if ((dirtyFlags & 0xfL) != 0) {


                if (model != null) {
                    // read model.getKey()
                    modelKey = model.getKey();
                }


                // read !(model.key != null ? model.key.isEmpty() : false)
                modelKeyNotEmpty = !(((modelKey) != (null)) ? (modelKey.isEmpty()) : false);
            if ((dirtyFlags & 0xfL) != 0) {
                if (modelKeyNotEmpty) {
                        // 0x20 records that the key is filled in, so the user must be checked as
                        // well; 0x10 marks the other case and is not read later. For example, key
                        // "abc" sets 0x20, while key "" sets 0x10 and skips the user test.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // Mask 0xb (bits 0x1, 0x2 and 0x8) means the user text must be rewritten, so the user
            // is read here for the EditText below.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (model != null) {
                        // read model.getUser()
                        modelUser = model.getUser();
                    }
            }
        }

        // The user is read again here because a key-only change (bit 0x4) skips the read above but
        // still needs the user to decide the button state.
        if ((dirtyFlags & 0x20L) != 0) {

                    if (model != null) {
                        // read model.getUser()
                        modelUser = model.getUser();
                    }
                    // read !(model.user != null ? model.user.isEmpty() : false)
                    modelUserNotEmpty = !(((modelUser) != (null)) ? (modelUser.isEmpty()) : false);
        }
        // With an empty key this stays false without looking at the user. For example, key "a"
        // with user "" gives true and then false, so the button is disabled.
        if ((dirtyFlags & 0xfL) != 0) {

                // register is enabled only when both key and user are filled in
                modelKeyNotEmptyModelUserNotEmpty = modelKeyNotEmpty ? modelUserNotEmpty : false;
        }
        // Listeners and text watchers are installed only on a full invalidation. The last argument
        // of setTextWatcher sends every text edit to the inverse listener above.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnBuynow.setOnClickListener(mCallback32);
            this.btnClose.setOnClickListener(mCallback31);
            this.btnRegister.setOnClickListener(mCallback33);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            this.btnRegister.setEnabled(modelKeyNotEmptyModelUserNotEmpty);
        }
        // Only user-related bits rewrite the first EditText, and only key-related bits (0xd: 0x1,
        // 0x4, 0x8) rewrite the second, so a change to one field does not rewrite the other.
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelUser);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelKey);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the source id fixed in the constructor. Every case reads mModel once and
        // skips the model method when it is null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // model
                com.elletec.text2speech.RegisterActivity.Model model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.close();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // model
                com.elletec.text2speech.RegisterActivity.Model model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.buynow();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // model
                com.elletec.text2speech.RegisterActivity.Model model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.register();
                }
                break;
            }
        }
    }
}
