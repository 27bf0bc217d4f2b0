/*
 * Fills a project list row from a TTSProject.ProjectInfo and a MainActivity.HomeModel, and sends
 * its touches back to the home model. The row shows the project's name, the home model's
 * last-modified text for it and its checked state. The check box is shown or hidden from the home
 * model's selectable property. A tap on the row opens the project, a tap on the check box toggles
 * it, and a long press asks the home model whether it handled the event. Only the home model is
 * observed; the project is read when it is set or on a full invalidation.
 */
package com.elletec.text2speech.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elletec.text2speech.BR;

public class ItemViewProjectBindingImpl extends ItemViewProjectBinding implements com.elletec.text2speech.generated.callback.OnClickListener.Listener, com.elletec.text2speech.generated.callback.OnLongClickListener.Listener {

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
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback41;
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    @Nullable
    private final android.view.View.OnLongClickListener mCallback40;
    /**
     * Pending bits: 0x1 means the home model was set or all its properties changed, 0x2 the
     * project was set, 0x4 homeModel.selectable changed, and 0x8 a full invalidation that also
     * installs listeners.
     */
    private long mDirtyFlags = -1L;

    public ItemViewProjectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects four tagged views: the root row, the check box, the name TextView and the
        // last-modified TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemViewProjectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed object, the home model in slot 0; bindings[1] is handed to the
        // base class as cksel.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[1]
            );
        this.cksel.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback41 = new com.elletec.text2speech.generated.callback.OnClickListener(this, 2);
        // Ids 2 and 3 are the click cases in _internalCallbackOnClick, for the row and the check
        // box; the long-click listener gets id 1.
        mCallback42 = new com.elletec.text2speech.generated.callback.OnClickListener(this, 3);
        mCallback40 = new com.elletec.text2speech.generated.callback.OnLongClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Sets only 0x8, which passes all three masks 0xd, 0xb and 0xa, so every view is written and
     * the listeners are attached.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
     * Accepts BR.homeModel and BR.proj; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.homeModel == variableId) {
            setHomeModel((com.elletec.text2speech.MainActivity.HomeModel) variable);
        }
        else if (BR.proj == variableId) {
            setProj((com.elletec.core.TTSProject.ProjectInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHomeModel(@Nullable com.elletec.text2speech.MainActivity.HomeModel HomeModel) {
        updateRegistration(0, HomeModel);
        this.mHomeModel = HomeModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.homeModel);
        super.requestRebind();
    }
    /**
     * The project is not registered for observation, so edits to its fields show only after
     * another setProj or invalidateAll.
     */
    public void setProj(@Nullable com.elletec.core.TTSProject.ProjectInfo Proj) {
        this.mProj = Proj;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.proj);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHomeModel((com.elletec.text2speech.MainActivity.HomeModel) object, fieldId);
        }
        return false;
    }
    /**
     * BR._all sets 0x1 and BR.selectable sets 0x4; any other property returns false, so a
     * notification for another home model property does not refresh the checked state.
     */
    private boolean onChangeHomeModel(com.elletec.text2speech.MainActivity.HomeModel HomeModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // homeModel.selectable
        else if (fieldId == BR.selectable) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the bits under the lock, then uses three masks. 0xd (0x1, 0x4, 0x8) covers
     * check box visibility, 0xb (0x1, 0x2, 0x8) the checked state and last-modified text, and 0xa
     * (0x2, 0x8) the name. For example, setProj alone leaves 0x2, so visibility is untouched but
     * the other three values are rewritten; a selectable change leaves 0x4 and rewrites only
     * visibility.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elletec.text2speech.MainActivity.HomeModel homeModel = mHomeModel;
        java.lang.String homeModelProjLastModifiedProj = null;
        com.elletec.core.TTSProject.ProjectInfo proj = mProj;
        boolean homeModelSelectable = false;
        java.lang.String projName = null;
        boolean homeModelIsCheckedProj = false;

        if ((dirtyFlags & 0xdL) != 0) {



                if (homeModel != null) {
                    // read homeModel.getSelectable()
                    homeModelSelectable = homeModel.getSelectable();
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {



                // With no home model the check box is left unchecked and the last-modified text is
                // null. proj is passed as it is, even when null.
                if (homeModel != null) {
                    // read homeModel.isChecked(proj)
                    homeModelIsCheckedProj = homeModel.isChecked(proj);
                    // read homeModel.projLastModified(proj)
                    homeModelProjLastModifiedProj = homeModel.projLastModified(proj);
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {



                if (proj != null) {
                    // read proj.name
                    projName = proj.name;
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.elletec.BindingAdapters.setVisibility(this.cksel, homeModelSelectable);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cksel, homeModelIsCheckedProj);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, homeModelProjLastModifiedProj);
        }
        // The row gets both a click and a long-click listener and the check box its own click
        // listener; all are attached only on a full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {

            this.cksel.setOnClickListener(mCallback42);
            this.mboundView0.setOnLongClickListener(mCallback40);
            this.mboundView0.setOnClickListener(mCallback41);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, projName);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both cases pass the current project, possibly null, and do nothing while no home model
        // is set.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // proj
                com.elletec.core.TTSProject.ProjectInfo proj = mProj;
                // homeModel != null
                boolean homeModelJavaLangObjectNull = false;
                // homeModel
                com.elletec.text2speech.MainActivity.HomeModel homeModel = mHomeModel;



                homeModelJavaLangObjectNull = (homeModel) != (null);
                if (homeModelJavaLangObjectNull) {




                    homeModel.gotoProject(proj);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // proj
                com.elletec.core.TTSProject.ProjectInfo proj = mProj;
                // homeModel != null
                boolean homeModelJavaLangObjectNull = false;
                // homeModel
                com.elletec.text2speech.MainActivity.HomeModel homeModel = mHomeModel;



                homeModelJavaLangObjectNull = (homeModel) != (null);
                if (homeModelJavaLangObjectNull) {




                    homeModel.toggleCheck(proj);
                }
                break;
            }
        }
    }
    /**
     * Returns the home model's answer for the long press, and false when no home model is set,
     * which leaves the press unconsumed.
     */
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // proj
        com.elletec.core.TTSProject.ProjectInfo proj = mProj;
        // homeModel != null
        boolean homeModelJavaLangObjectNull = false;
        // homeModel
        com.elletec.text2speech.MainActivity.HomeModel homeModel = mHomeModel;



        homeModelJavaLangObjectNull = (homeModel) != (null);
        if (homeModelJavaLangObjectNull) {




            return homeModel.onItemLongClicked(proj);
        }
        return false;
    }
}
