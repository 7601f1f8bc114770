/*
 * Binds a TableViewModel to the table end view, which holds an add-row outline button under a
 * table view. When the view model changes, executeBindings sets the button's label and click
 * handler. It sets the button's visibility from the observable addRowEnabled, tracked in
 * registration slot 0. setVm and the observable callback only set dirty bits and request a rebind.
 * Clicks go through a reusable OnClickListenerImpl that forwards to the view model's
 * onAddRowSelected.
 */
package com.ixlebex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PgfElementTableEndBindingImpl extends PgfElementTableEndBinding  {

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
    private final com.ixlebex.alloy.widget.AlloyButtonOutline mboundView1;
    // listeners
    private OnClickListenerImpl mVmOnAddRowSelectedAndroidViewViewOnClickListener;

    /**
     * Dirty bits: 0x1 addRowEnabled changed, 0x2 view model replaced, 0x4 full refresh. Starting
     * at -1 sets all of them for the first pass.
     */
    private long mDirtyFlags = -1;

    public PgfElementTableEndBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: index 0 the table view root, index 1 the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PgfElementTableEndBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for addRowEnabled.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (com.ixlebex.android.views.pgf.PgfTableView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.ixlebex.alloy.widget.AlloyButtonOutline) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone reaches every branch, since both masks 0x6 and 0x7 contain it.
                mDirtyFlags = 0x4L;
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmAddRowEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmAddRowEnabled(androidx.databinding.ObservableBoolean VmAddRowEnabled, int fieldId) {
        // Only fieldId 0 counts; returning true makes the base class request a rebind.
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
        // Copying and clearing under the lock means changes made during the pass schedule a new
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmAddRowEnabledBooleanViewVISIBLEViewGONE = 0;
        java.lang.String vmAddRowLabelGetRootContext = null;
        boolean vmAddRowEnabled = false;
        androidx.databinding.ObservableBoolean vmAddRowEnabled1 = null;
        OnClickListenerImpl vmOnAddRowSelectedAndroidViewViewOnClickListener = null;
        com.ixlebex.android.fieldreports.pgf.TableViewModel vm = mVm;
        OnClickListenerImpl vmOnAddRowSelectedAndroidViewViewOnClickListener1 = null;

        if ((dirtyFlags & 0x7L) != 0) {


                if ((dirtyFlags & 0x7L) != 0) {

                    if (vm != null) {
                        // read vm.addRowEnabled
                        vmAddRowEnabled1 = vm.getAddRowEnabled();
                    }
                    // Moves the change listener to the current addRowEnabled observable. With a
                    // null vm, nothing stays registered and vmAddRowEnabled stays false, so the
                    // button ends up GONE.
                    updateRegistration(0, vmAddRowEnabled1);


                    if (vmAddRowEnabled1 != null) {
                        // read vm.addRowEnabled.get()
                        vmAddRowEnabled = vmAddRowEnabled1.get();
                    }
                    if((dirtyFlags & 0x7L) != 0) {
                        if(vmAddRowEnabled) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }


                        // read vmAddRowEnabled ? View.VISIBLE : View.GONE
                        vmAddRowEnabledBooleanViewVISIBLEViewGONE = ((vmAddRowEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }


                // 0x6 means a new view model or a full refresh; an observable flip alone (0x1)
                // skips the label and listener. Example: addRowEnabled turning false gives flags
                // 0x1, so only setVisibility(GONE) runs.
                if ((dirtyFlags & 0x6L) != 0) {



                        // The listener object is created on first need and then retargeted to the
                        // current vm; setValue returns that same object.
                        if (vm != null) {
                            // read vm::onAddRowSelected
                            vmOnAddRowSelectedAndroidViewViewOnClickListener1 = (((mVmOnAddRowSelectedAndroidViewViewOnClickListener == null) ? (mVmOnAddRowSelectedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmOnAddRowSelectedAndroidViewViewOnClickListener).setValue(vm));
                        }

                        // The label is rebuilt from the root view's context whenever the view
                        // model changes.
                        if (vm != null) {
                            // read vm.addRowLabel(getRoot().getContext())
                            vmAddRowLabelGetRootContext = vm.addRowLabel(getRoot().getContext());
                        }


                        vmOnAddRowSelectedAndroidViewViewOnClickListener = vmOnAddRowSelectedAndroidViewViewOnClickListener1;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null vm the listener stays null, so the button loses its click handler.
            this.mboundView1.setOnClickListener(vmOnAddRowSelectedAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmAddRowLabelGetRootContext);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView1.setVisibility(vmAddRowEnabledBooleanViewVISIBLEViewGONE);
        }
    }
    /**
     * Static holder that forwards a click to the view model captured by setValue.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.ixlebex.android.fieldreports.pgf.TableViewModel value;
        public OnClickListenerImpl setValue(com.ixlebex.android.fieldreports.pgf.TableViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the caller clear the click listener
            // instead of installing one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Uses the view model stored by the last setValue, not the binding's current mVm.
            this.value.onAddRowSelected(arg0); 
        }
    }
}
