/*
 * Concrete binding for the expanded-end layout; its only bound view is the root
 * PgfBasicElementView. A dirty-flag word, guarded by this object's monitor, tracks pending work.
 * invalidateAll sets a bit and requests a rebind, hasPendingBindings reports whether any bit is
 * set, and executeBindings clears all bits. No view reads the view model, so setVm only stores it
 * and a rebind writes nothing to the views.
 */
package com.ixlebex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class PgfElementSectionExpandedEndBindingImpl extends PgfElementSectionExpandedEndBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts and no id-only views, so both lookup tables are null.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final com.ixlebex.android.views.pgf.PgfBasicElementView mboundView0;

    public PgfElementSectionExpandedEndBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 1-slot array. With no includes and no extra ids,
        // only the root is captured, at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private PgfElementSectionExpandedEndBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, because nothing in this layout is observed.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (com.ixlebex.android.views.pgf.PgfBasicElementView) bindings[0];
        // Clears the binding tag the inflated layout put on the root. setRootTag then records this
        // binding on the root so later bind calls find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier bits with 0x2 alone; all that hasPendingBindings needs is
                // a non-zero value.
                mDirtyFlags = 0x2L;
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
        // 3 is the only variable id this binding accepts, and it goes to setVm. Any other id
        // leaves the binding untouched and returns false, so the caller knows the variable was not
        // taken.
        if (3 == variableId) {
            setVm((com.ixlebex.android.fieldreports.pgf.ElementViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.ixlebex.android.fieldreports.pgf.ElementViewModel Vm) {
        // Unlike the expanded-start binding, this sets no dirty bit and requests no rebind, since
        // executeBindings reads no vm data.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock ends the pending state; there are no views to
            // update afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
