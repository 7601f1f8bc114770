/*
 * Renders a StringedCellViewModel into the collapsed cell: the PgfStringedCellView is hidden when
 * vm.isEmpty, one text view shows the resolved label followed by ": ", one shows the value, and
 * one shows the short label after a space, hidden when that short label is empty. Dirty bits
 * record what changed (0x1 for a new vm, 0x2 for invalidateAll); setVm and invalidateAll request a
 * rebind, and executeBindings later snapshots and clears the bits under the lock, reads the vm
 * once and pushes every value to the views. No observable is tracked, so changes inside the vm
 * appear only after setVm or invalidateAll.
 */
package com.ixlebex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixlebex.android.fieldreports.pgf.PgfResources;
import com.ixlebex.android.fieldreports.pgf.StringedCellViewModel;

public class PgfElementStringedCellCollapsedBindingImpl extends PgfElementStringedCellCollapsedBinding {

    /**
     * Both null: the layout has no included layouts and no extra ID-only views for mapBindings to
     * collect.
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
    private final com.ixlebex.android.views.pgf.PgfStringedCellView mboundView0;
    @NonNull
    private final com.ixlebex.alloy.widget.AlloyTextView mboundView1;
    @NonNull
    private final com.ixlebex.alloy.widget.AlloyTextView mboundView2;
    @NonNull
    private final com.ixlebex.alloy.widget.AlloyTextView mboundView3;

    public PgfElementStringedCellCollapsedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree into a 4-slot array whose indexes 0 to 3 become mboundView0
        // to mboundView3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PgfElementStringedCellCollapsedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (com.ixlebex.android.views.pgf.PgfStringedCellView) bindings[0];
        // Clears the tag each view carried for mapBindings once the view has been captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.ixlebex.alloy.widget.AlloyTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.ixlebex.alloy.widget.AlloyTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.ixlebex.alloy.widget.AlloyTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Forces a first full pass, so the views are set even if setVm is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed: 0x2 alone passes every 0x3 check in executeBindings,
                // so other pending bits add nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that setVm and executeBindings use when changing the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id of the vm variable
        if (3 == variableId) {
            setVm((StringedCellViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable StringedCellViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x1 marks a new vm; requestRebind then schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving mid-pass sets fresh bits and
            // triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmShortLabel = null;
        java.lang.String vmValue = null;
        java.lang.String vmLabelI18n = null;
        java.lang.String vmShortLabelAndroidDatabindingViewDataBindingSafeUnboxVmShortLabel = null;
        java.lang.String vmLabel = null;
        boolean vmIsEmpty = false;
        int vmIsEmptyVmShortLabelEmptyPgfResourcesStringMboundView3ContextViewInt80Int81 = 0;
        int vmIsEmptyVmShortLabelEmptyInt8Int80 = 0;
        java.lang.String vmLabelPgfResourcesStringMboundView3ContextViewInt80Vm = null;
        java.lang.String colonSuper = null;

        StringedCellViewModel vm = mVm;
        boolean vmIsEmptyVmShortLabelEmpty = false;

        // 0x3 means the vm was replaced or everything was invalidated; both recompute every value.
        if ((dirtyFlags & 0x3L) != 0) {



                // With vm null every string stays null and vmIsEmpty false: the cell stays
                // visible, and the short-label view gets " null" but is hidden because
                // TextUtils.isEmpty(null) is true.
                if (vm != null) {
                    // read vm.value
                    vmValue = vm.value();
                    // read vm.shortLabel(getRoot().getContext())
                    vmShortLabel = vm.shortLabel(getRoot().getContext());
                    // read vm.label
                    vmLabel = vm.label();
                    // read vm.isEmpty
                    vmIsEmpty = vm.isEmpty();
                    // read vm.labelI18n
                    vmLabelI18n = vm.labelI18n();
                }
            if((dirtyFlags & 0x3L) != 0) {
                // Records in the local copy which branch of vm.isEmpty was taken: 0x20 for empty,
                // 0x10 for not empty.
                if(vmIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


            // read (" ") + (vm.shortLabel(getRoot().getContext()))
            vmShortLabelAndroidDatabindingViewDataBindingSafeUnboxVmShortLabel = (" ") + (vmShortLabel);
            // read android.text.TextUtils.isEmpty(vm.shortLabel(getRoot().getContext()))
            vmIsEmptyVmShortLabelEmpty = android.text.TextUtils.isEmpty(vmShortLabel);
            // read (vm.isEmpty) ? (View.GONE) : (View.VISIBLE)
            vmIsEmptyVmShortLabelEmptyInt8Int80 = ((vmIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read PgfResources.getString(getRoot().getContext(), vm.labelI18n, vm.label)
            vmLabelPgfResourcesStringMboundView3ContextViewInt80Vm = PgfResources.getString(getRoot().getContext(), vmLabelI18n, vmLabel);
            if((dirtyFlags & 0x3L) != 0) {
                // Likewise 0x8 records an empty short label and 0x4 a non-empty one.
                if(vmIsEmptyVmShortLabelEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // read android.text.TextUtils.isEmpty(vm.shortLabel(getRoot().getContext())) ? (View.GONE) : (View.VISIBLE)
            vmIsEmptyVmShortLabelEmptyPgfResourcesStringMboundView3ContextViewInt80Int81 = ((vmIsEmptyVmShortLabelEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read ((PgfResources.getString(getRoot().getContext(), vm.labelI18n, vm.label)) + (":")) + (" ")
            colonSuper = ((vmLabelPgfResourcesStringMboundView3ContextViewInt80Vm) + (":")) + (" ");
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // All five view updates share one mask, so any change rewrites every view together.
            this.mboundView0.setVisibility(vmIsEmptyVmShortLabelEmptyInt8Int80);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, colonSuper);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmShortLabelAndroidDatabindingViewDataBindingSafeUnboxVmShortLabel);
            // Hides the short-label view when the short label is null or "", so only its leading
            // space would otherwise show.
            this.mboundView3.setVisibility(vmIsEmptyVmShortLabelEmptyPgfResourcesStringMboundView3ContextViewInt80Int81);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
