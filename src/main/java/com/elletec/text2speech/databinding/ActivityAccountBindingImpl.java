/*
 * Model changes reach the views through mDirtyFlags. setModel and the model's property
 * notifications set bits, and requestRebind schedules executeBindings. executeBindings takes and
 * clears the bits under the lock, then recomputes all four model-driven views whenever any bit is
 * set. Only the full-refresh bit from invalidateAll attaches the ten click listeners. Clicks
 * return through the OnClickListener objects into _internalCallbackOnClick with a source id from 1
 * to 10, which reads mModel at click time and calls the matching model method.
 */
package com.elletec.text2speech.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.elletec.text2speech.BR;
import com.elletec.text2speech.R;

/**
 * Binds an AccountActivity.Model to the account screen: the edition icon and name, the user and
 * expiration date of a stored registration, and ten click targets.
 */
public class ActivityAccountBindingImpl extends ActivityAccountBinding implements com.elletec.text2speech.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout has no included layouts, so mapBindings needs no include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null: mapBindings needs no separate id map for this layout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Edition icon, chosen in executeBindings from the registration's ver and status.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * Edition name text, using the same ver rule as the icon.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Registration user; its visibility follows whether registerStatus is nonzero.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Expiration text from expirationDisplay(), with the same visibility flag as the user line.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback45;
    @Nullable
    private final android.view.View.OnClickListener mCallback46;
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    @Nullable
    private final android.view.View.OnClickListener mCallback48;
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    @Nullable
    private final android.view.View.OnClickListener mCallback50;
    @Nullable
    private final android.view.View.OnClickListener mCallback51;
    @Nullable
    private final android.view.View.OnClickListener mCallback52;
    @Nullable
    private final android.view.View.OnClickListener mCallback53;
    @Nullable
    private final android.view.View.OnClickListener mCallback54;
    /**
     * Bits: 0x1 model replaced, 0x2 model.register, 0x4 model.registerStatus, 0x8 full refresh.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and returns 15 views in binding order (indexes 0 to 14); index 0 is
     * the root ScrollView.
     */
    public ActivityAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array indexes are fixed per view. For example, bindings[1] becomes btnClose and
        // bindings[11] becomes btnAbout. Passing 1 reserves local field 0 for the model.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        // The layout tags these views so mapBindings can find them; each tag is cleared once the
        // view is stored.
        this.btnAbout.setTag(null);
        this.btnBuynow.setTag(null);
        this.btnClose.setTag(null);
        this.btnFacebook.setTag(null);
        this.btnHelp.setTag(null);
        this.btnRegister.setTag(null);
        this.btnRenew.setTag(null);
        this.btnSignout.setTag(null);
        this.btnTwitter.setTag(null);
        this.btnYoutube.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Ties this binding to root, which lets DataBindingUtil.getBinding(root) return it;
        // AppTestBase.bindingOf relies on this.
        setRootTag(root);
        // listeners: 1 close, 2 buynow, 3 renew, 4 register, 5 signout, 6 help, 7 about,
        // 8 facebook, 9 twitter, 10 youtube
        mCallback45 = new com.elletec.text2speech.generated.callback.OnClickListener(this, 1);
        mCallback46 = new com.elletec.text2speech.generated.callback.OnClickListener(this, 2);
        mCallback47 = new com.elletec.text2speech.generated.callback.OnClickListener(this, 3);
        mCallback48 = new com.elletec.text2speech.generated.callback.OnClickListener(this, 4);
        mCallback49 = new com.elletec.text2speech.generated.callback.OnClickListener(this, 5);
        mCallback50 = new com.elletec.text2speech.generated.callback.OnClickListener(this, 6);
        mCallback51 = new com.elletec.text2speech.generated.callback.OnClickListener(this, 7);
        mCallback52 = new com.elletec.text2speech.generated.callback.OnClickListener(this, 8);
        mCallback53 = new com.elletec.text2speech.generated.callback.OnClickListener(this, 9);
        mCallback54 = new com.elletec.text2speech.generated.callback.OnClickListener(this, 10);
        // Schedules the first pass as a full refresh, so the listeners are attached even before
        // any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops other pending bits. Nothing is lost, because
                // executeBindings treats any of the four bits as recompute-all and 0x8 also adds
                // the listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A pass is still pending while any bit is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.model belongs to this layout; any other id returns false so the caller knows it
        // was not taken.
        if (BR.model == variableId) {
            setModel((com.elletec.text2speech.AccountActivity.Model) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.elletec.text2speech.AccountActivity.Model Model) {
        // Observes the new model as local field 0, so its property notifications come back through
        // onFieldChange with id 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its model property changed.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0 exists, because the constructor passed a local field count of 1.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.elletec.text2speech.AccountActivity.Model) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.elletec.text2speech.AccountActivity.Model Model, int fieldId) {
        // BR._all (every property changed) is recorded like a model replacement.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // model.register
        else if (fieldId == BR.register) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // model.registerStatus
        else if (fieldId == BR.registerStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Other property ids return false and set no bit, so they trigger no pass.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the clear happen together under the lock. A change that arrives during
            // the pass sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elletec.text2speech.AccountActivity.Model model = mModel;
        int modelRegisterStatus = 0;
        com.elletec.core.Register.RG modelRegister = null;
        int modelRegisterVer = 0;
        java.lang.String modelRegisterUser = null;
        java.lang.String modelRegisterExpirationDisplay = null;
        boolean modelRegisterStatusInt0 = false;
        java.lang.String modelVerName = null;
        android.graphics.drawable.Drawable modelVerIcon = null;

        // 0xf covers all four bits, so every pass recomputes everything. With a null model the
        // locals keep 0 and null, which gives the unregistered name and icon.
        if ((dirtyFlags & 0xfL) != 0) {

                if (model != null) {
                    // read model.getRegisterStatus()
                    modelRegisterStatus = model.getRegisterStatus();
                    // read model.getRegister()
                    modelRegister = model.getRegister();
                }
                // The model can return a null register; ver then stays 0, and the user and
                // expiration stay null.
                if (modelRegister != null) {
                    modelRegisterVer = modelRegister.ver;
                    modelRegisterUser = modelRegister.user;
                    modelRegisterExpirationDisplay = modelRegister.expirationDisplay();
                }
                // read model.registerStatus != 0: a stored registration, valid or expired
                modelRegisterStatusInt0 = (modelRegisterStatus) != (0);
                // ver 1 personal, 2 family, 3 business; with no registration the edition is unregistered
                int ver = modelRegisterStatusInt0 ? modelRegisterVer : 0;
                // Example: status 1 with ver 2 gives the family name. Status 0 with ver 3 uses ver
                // 0, giving the unregistered name, because the edition only counts while status is
                // nonzero.
                modelVerName = mboundView3.getResources().getString(ver == 3 ? R.string.account_ver_business
                        : ver == 2 ? R.string.account_ver_family
                        : ver == 1 ? R.string.account_ver_personal : R.string.account_ver_unregistered);
                // an expired registration (status < 0) shows the second icon of its edition
                boolean expired = modelRegisterStatus < 0;
                // Example: status -1 with ver 1 gives reg_personal2. Status -1 with no register
                // gives ver 0 and expired true, so reg_unregister2.
                modelVerIcon = AppCompatResources.getDrawable(mboundView2.getContext(), ver == 3 ? (expired ? R.drawable.reg_business2 : R.drawable.reg_business)
                        : ver == 2 ? (expired ? R.drawable.reg_family2 : R.drawable.reg_family)
                        : ver == 1 ? (expired ? R.drawable.reg_personal2 : R.drawable.reg_personal)
                        : (expired ? R.drawable.reg_unregister2 : R.drawable.reg_unregister));
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // The listeners never depend on the model, since each click reads mModel at that
            // moment. They are set only on the constructor's pass or after a later invalidateAll.
            this.btnClose.setOnClickListener(mCallback45);
            this.btnBuynow.setOnClickListener(mCallback46);
            this.btnRenew.setOnClickListener(mCallback47);
            this.btnRegister.setOnClickListener(mCallback48);
            this.btnSignout.setOnClickListener(mCallback49);
            this.btnHelp.setOnClickListener(mCallback50);
            this.btnAbout.setOnClickListener(mCallback51);
            this.btnFacebook.setOnClickListener(mCallback52);
            this.btnTwitter.setOnClickListener(mCallback53);
            this.btnYoutube.setOnClickListener(mCallback54);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Runs on every pass, with values from the same snapshot of the model.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, modelVerIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelVerName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelRegisterUser);
            // The user and expiration lines share one flag, status != 0, so both are hidden
            // together for a model without a stored registration.
            com.elletec.BindingAdapters.setVisibility(this.mboundView4, modelRegisterStatusInt0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, modelRegisterExpirationDisplay);
            com.elletec.BindingAdapters.setVisibility(this.mboundView5, modelRegisterStatusInt0);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.elletec.text2speech.AccountActivity.Model model = mModel;
        // model != null
        if (model == null) {
            // A click before any model is set does nothing.
            return;
        }
        // The ids follow the constructor's order; for example, id 4 comes from mCallback48 on
        // btnRegister and calls model.register(). An id outside 1 to 10 does nothing.
        switch(sourceId) {
            case 1: model.close(); break;
            case 2: model.buynow(); break;
            case 3: model.renew(); break;
            case 4: model.register(); break;
            case 5: model.signout(); break;
            case 6: model.help(); break;
            case 7: model.about(); break;
            case 8: model.facebook(); break;
            case 9: model.twitter(); break;
            case 10: model.youtube(); break;
        }
    }
}
