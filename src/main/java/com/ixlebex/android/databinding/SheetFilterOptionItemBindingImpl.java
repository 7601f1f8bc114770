/*
 * Fills an eight-slot array with the option item's root and its seven named children, using a
 * static id-to-slot table. It passes the children to the superclass constructor in its parameter
 * order and keeps the root privately. The binding holds no variables and observes nothing, so the
 * dirty flag only records whether a rebind is pending and executeBindings just resets it.
 */
package com.ixlebex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public class SheetFilterOptionItemBindingImpl extends SheetFilterOptionItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 7 hold the named children and slot 0 is reserved for the root. That is why
     * mapBindings below is given a size of 8.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.left_icon, 1);
        sViewsWithIds.put(R.id.left_title_container, 2);
        sViewsWithIds.put(R.id.left_title, 3);
        sViewsWithIds.put(R.id.right_title_container, 4);
        sViewsWithIds.put(R.id.right_title, 5);
        sViewsWithIds.put(R.id.right_icon, 6);
        sViewsWithIds.put(R.id.filter_item_divider, 7);
    }
    /**
     * The root ConstraintLayout is kept here because the superclass declares no field for it.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    public SheetFilterOptionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length is 8, for the root plus seven ids. A new id in the table must raise
        // this count, or its slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SheetFilterOptionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order passed is 7 for the divider, 1 for the left icon, 3 for the left title and 2
        // for the left container, then 6 for the right icon, 5 for the right title and 4 for the
        // right container.
        super(bindingComponent, root, 0
            , (View) bindings[7]
            , (AlloyImageView) bindings[1]
            , (AlloyTextView) bindings[3]
            , (FrameLayout) bindings[2]
            , (AlloyImageView) bindings[6]
            , (AlloyTextView) bindings[5]
            , (FrameLayout) bindings[4]
            );
        // Slot 0 is the root because mapBindings places the root there.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping, and setRootTag then attaches this binding to the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and requests a rebind, replacing the initial all-ones value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is locked so that a rebind scheduled from another thread sees the write.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and keeps nothing, because no variable is declared for this
        // layout.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the local field count passed to the superclass is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flag is the whole rebind, since no view depends on a variable.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
