/*
 * Binds a TableViewModel to the table start view. It shows the view model's aggregation string in
 * a text view inside a row, and hides the row when the string is null or empty. No observables are
 * tracked, so the only triggers are setVm and invalidateAll; both set dirty bits and request a
 * rebind. executeBindings then applies the text and the visibility together.
 */
package com.ixlebex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PgfElementTableStartBindingImpl extends PgfElementTableStartBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.ixlebex.android.views.pgf.PgfTableView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.ixlebex.alloy.widget.AlloyTextView mboundView2;

    /**
     * Dirty bits: 0x1 view model replaced, 0x2 full refresh. Starting at -1 sets both for the
     * first pass.
     */
    private long mDirtyFlags = -1;

    public PgfElementTableStartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: 0 the table view root, 1 the row container, 2 the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PgfElementTableStartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so no field change ever reaches onFieldChange with a slot to
        // handle.
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (com.ixlebex.android.views.pgf.PgfTableView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.ixlebex.alloy.widget.AlloyTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Either bit alone satisfies the 0x3 mask used by executeBindings.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 3, the view model, is accepted; any other id returns false.
        if (3 == variableId) {
            setVm((com.ixlebex.android.fieldreports.pgf.TableViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setVm(@Nullable com.ixlebex.android.fieldreports.pgf.TableViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots exist, so this returns false and never requests a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setVm during the pass schedules a new one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmAggregationString = null;
        int textUtilsIsEmptyViewGONEViewVISIBLE = 0;
        com.ixlebex.android.fieldreports.pgf.TableViewModel vm = mVm;
        boolean textUtilsIsEmptyVmAggregationString = false;

        // Example: if aggregationString returns an empty string or null, TextUtils.isEmpty is
        // true, so the row becomes GONE and the text view gets that value. Any non-empty string
        // makes the row VISIBLE. With a null vm the string stays null and the row is hidden.
        if ((dirtyFlags & 0x3L) != 0) {


                if ((dirtyFlags & 0x3L) != 0) {

                    if (vm != null) {
                        // read vm.aggregationString
                        vmAggregationString = vm.aggregationString();
                    }


                    // read TextUtils.isEmpty(vmAggregationString)
                    textUtilsIsEmptyVmAggregationString = android.text.TextUtils.isEmpty(vmAggregationString);
                    if((dirtyFlags & 0x3L) != 0) {
                        if(textUtilsIsEmptyVmAggregationString) {
                                dirtyFlags |= 0x8L;
                        }
                        else {
                                dirtyFlags |= 0x4L;
                        }
                    }


                        // read TextUtils.isEmpty(vmAggregationString) ? View.GONE : View.VISIBLE
                        textUtilsIsEmptyViewGONEViewVISIBLE = (textUtilsIsEmptyVmAggregationString) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setVisibility(textUtilsIsEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmAggregationString);
        }
    }
}
