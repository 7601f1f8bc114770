/*
 * Implements the quick-create button binding for a layout with a ConstraintLayout root, a title
 * text view and a thumbnail view. Setting the item or list view model, or a change in the item's
 * observable thumbnail, sets bits in mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears those bits under the lock, and refreshes only the views whose masks they hit. A click
 * on the root is routed back through _internalCallbackOnClick, which passes the current item to
 * the list view model's onCreateNew.
 */
package com.ixlebex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.fieldreports.types.TypeViewModel;
import com.ixlebex.android.fieldreports.types.TypesListViewModel;
import com.ixlebex.android.generated.callback.OnClickListener;
import com.ixlebex.android.genericviews.PicassoView;

import java.io.File;

public class FieldReportsQuickCreateButtonBindingImpl extends FieldReportsQuickCreateButtonBinding implements OnClickListener.Listener {

    /**
     * Both are null: this layout has no included layouts and needs no extra id-to-index table, so
     * mapBindings finds every view from its tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listener
    private final View.OnClickListener mCallback1;

    public FieldReportsQuickCreateButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 sizes the view array: index 0 is the root, 1 the title and 2 the thumbnail
        // view, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FieldReportsQuickCreateButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding can watch, which is the single
        // thumbnail slot used by updateRegistration(0, ...).
        super(bindingComponent, root, 1
            , (AlloyTextView) bindings[1]
            , (PicassoView) bindings[2]
            );
        // Clearing the tags that mapBindings read keeps them from being taken for view state
        // later.
        this.fieldReportPicassoTitle.setTag(null);
        this.fieldReportsPicassoView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root is tagged with this binding; the click callback created next carries source id
        // 1 back to _internalCallbackOnClick.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writing 0x8 alone is enough for a full bind: 0x8 & 0xb, 0x8 & 0xa and 0x8 & 0x8
                // are all non-zero, so executeBindings re-reads the name and thumbnail and sets
                // the click listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit means some view still waits to be refreshed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 selects itemVm and 2 selects listVm; any other id returns false so the caller knows
        // the variable is not part of this layout, and a value of the wrong type throws
        // ClassCastException.
        if (1 == variableId) {
            setItemVm((TypeViewModel) variable);
        }
        else if (2 == variableId) {
            setListVm((TypesListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemVm(@Nullable TypeViewModel ItemVm) {
        this.mItemVm = ItemVm;
        synchronized(this) {
            // Bit 0x2 matches both masks in executeBindings (0x2 & 0xa and 0x2 & 0xb are
            // non-zero), so a new item refreshes both the title and the thumbnail.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setListVm(@Nullable TypesListViewModel ListVm) {
        this.mListVm = ListVm;
        synchronized(this) {
            // Bit 0x4 matches none of the masks 0xb, 0xa or 0x8, so a new list view model redraws
            // nothing; it is only read when a click arrives.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the thumbnail ObservableField registered in executeBindings; changes to
        // any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeItemVmThumbnail((ObservableField<File>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemVmThumbnail(ObservableField<File> ItemVmThumbnail, int fieldId) {
        // ObservableField reports a new value with field id 0; only that case marks bit 0x1 and
        // returns true to ask for a rebind.
        if (fieldId == 0) {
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
            // Flags are copied and cleared under the lock, so a change that arrives while views
            // are being set marks new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TypeViewModel itemVm = mItemVm;
        File typeVmThumbnailGet = null;
        String typeVmName = null;

        // Mask 0xb covers the thumbnail, the item and the full-bind bit; for a thumbnail-only
        // change of 0x1, 0x1 & 0xa is zero, so the name is not re-read and the title is left as it
        // was.
        if ((dirtyFlags & 0xbL) != 0) {
                if ((dirtyFlags & 0xaL) != 0 && itemVm != null) {
                    // read itemVm.name()
                    typeVmName = itemVm.name();
                }

                // read itemVm.thumbnail()
                ObservableField<File> typeVmThumbnail = null;
                if (itemVm != null) {
                    typeVmThumbnail = itemVm.thumbnail();
                }
                // Moves observation to the current item's thumbnail field, so a later set() on it
                // reaches onFieldChange; a null field leaves this slot with nothing to observe.
                updateRegistration(0, typeVmThumbnail);

                if (typeVmThumbnail != null) {
                    // read itemVm.thumbnail().get()
                    typeVmThumbnailGet = typeVmThumbnail.get();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Runs only when the item or a full bind is pending, so a null name here means the
            // item, or its name, is really null.
            TextViewBindingAdapter.setText(this.fieldReportPicassoTitle, typeVmName);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Receives null when there is no item, no thumbnail field or no file in it.
            this.fieldReportsPicassoView.setFile(typeVmThumbnailGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Only a full bind sets the listener, since the callback object never changes.
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // itemVm
        TypeViewModel itemVm = mItemVm;
        // listVm != null
        boolean listVmJavaLangObjectNull = false;
        // listVm
        TypesListViewModel listVm = mListVm;



        // With no list view model the click does nothing; the item, however, is passed on even
        // when it is null.
        listVmJavaLangObjectNull = (listVm) != (null);
        if (listVmJavaLangObjectNull) {


            listVm.onCreateNew(itemVm);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemVm.thumbnail()
        flag 1 (0x2L): itemVm
        flag 2 (0x4L): listVm
        flag 3 (0x8L): null
    flag mapping end*/
}
