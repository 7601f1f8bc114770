/*
 * Concrete binding for the expanded-start layout. It holds the root PgfBasicElementView, an
 * AlloyTextView showing the element's label, and the children container. setVm stores the view
 * model, marks it dirty and requests a rebind. executeBindings then reads and clears the dirty
 * flags under the object's monitor and writes vm.label into the text view. The flags are shared
 * between those calls and invalidateAll, and are always accessed under the same lock.
 */
package com.ixlebex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixlebex.android.R;

public class PgfElementSectionExpandedStartBindingImpl extends PgfElementSectionExpandedStartBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Registers the children view so that mapBindings puts it in slot 2, after the root at 0
        // and the tagged text view at 1.
        sViewsWithIds.put(R.id.children, 2);
    }
    @NonNull
    private final com.ixlebex.android.views.pgf.PgfBasicElementView mboundView0;
    @NonNull
    private final com.ixlebex.alloy.widget.AlloyTextView mboundView1;

    public PgfElementSectionExpandedStartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: index 0 for the root, 1 for the label text view, and 2 for the children
        // layout registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PgfElementSectionExpandedStartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields; the children layout from slot 2 goes to the base
        // constructor.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (com.ixlebex.android.views.pgf.PgfBasicElementView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.ixlebex.alloy.widget.AlloyTextView) bindings[1];
        // Clears the binding tags that the layout placed on these views. setRootTag then attaches
        // this binding to the root for later lookups.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x2 bit; executeBindings tests the mask 0x3, which includes it, so
                // a full invalidation still recomputes the label.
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
        // 3 is the only variable id this binding accepts. Any other id returns false and leaves
        // the binding untouched.
        if (3 == variableId) {
            setVm((com.ixlebex.android.fieldreports.pgf.ElementViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.ixlebex.android.fieldreports.pgf.ElementViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Marks vm dirty so the next pass recomputes the label. notifyPropertyChanged alerts
            // listeners of property 3, and requestRebind schedules that pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock. A setVm that runs while
            // views are being updated then sets fresh bits for the next pass instead of being
            // wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixlebex.android.fieldreports.pgf.ElementViewModel vm = this.mVm;
        java.lang.String vmLabel = null;

        // Mask 0x3 covers both the vm bit and the invalidateAll bit. For example, after setVm
        // alone dirtyFlags is 0x1, and 0x1 & 0x3 is 0x1, so the label is recomputed.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null vm the label stays null, and that null is what the text view
                // receives below.
                if (vm != null) {
                    // The label is resolved with the root view's Context, so it can use the
                    // current resources.
                    vmLabel = vm.label(getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Uses the same mask as above, so the text is written in every pass where the label
            // was computed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmLabel);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
