/*
 * Maps the filter item layout's views into an indexed array using a fixed id-to-slot table, then
 * passes them as typed views to the superclass constructor. It tracks one dirty bit for rebinding.
 * setVariable accepts any id and stores nothing, and executeBindings only clears the flag, so a
 * rebind leaves every view unchanged.
 */
package com.ixlebex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public class SheetFilterItemLayoutBindingImpl extends SheetFilterItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its slot in the bindings array. Slot 0 is the root, so the table
     * starts at 1, and the array length 5 below is one more than the highest slot, 4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.sub_title, 2);
        sViewsWithIds.put(R.id.checked_icon, 3);
        sViewsWithIds.put(R.id.divider, 4);
    }

    public SheetFilterItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's hierarchy and fills the array before the private
        // constructor runs, because the superclass call must come first.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SheetFilterItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the superclass parameter order: 3 is the checked icon, 0 is the root as
        // container, 4 is the divider, 2 is the subtitle and 1 is the title. A view of another
        // type in the layout fails at its cast. A local field count of 0 means nothing is
        // observed.
        super(bindingComponent, root, 0
            , (AlloyImageView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (View) bindings[4]
            , (AlloyTextView) bindings[2]
            , (AlloyTextView) bindings[1]
            );
        // Clears the container's tag after mapping, then setRootTag attaches this binding to the
        // root view.
        this.container.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pending-bindings check reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is written under the object lock so hasPendingBindings and
                // executeBindings read a consistent value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial all-ones value and the
            // 0x1 set by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId and discards the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, because the local field count is 0, so no change ever triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is no expression to evaluate, so a rebind only resets the flag to zero.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
