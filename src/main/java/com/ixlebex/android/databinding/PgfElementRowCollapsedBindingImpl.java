/*
 * Binds a collapsed table row view to a TableRowViewModel, showing the primary and secondary cell
 * values as text and hiding parts of the row when there is nothing to show. A model set through
 * setVm or setVariable, or a change in either cell's editable ObservableBoolean, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings then takes those bits, re-reads only the
 * model parts that depend on them, and pushes the results into the views. Clicks on the row root
 * are forwarded to the model's onSelected through a reusable listener.
 */
package com.ixlebex.android.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixlebex.android.R;

public class PgfElementRowCollapsedBindingImpl extends PgfElementRowCollapsedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 5 of the bindings array is found through the cellsContainer id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cellsContainer, 5);
    }
    // views
    @NonNull
    private final com.ixlebex.android.views.pgf.PgfCollapsedRowView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final com.ixlebex.android.genericviews.databinding.BlackDividerBinding mboundView11;
    private OnClickListenerImpl mVmOnSelectedAndroidViewViewOnClickListener;
    /**
     * Dirty bits: 0x1 is a secondary editable change (local field 0), 0x2 a primary editable
     * change (local field 1), 0x4 a new model, and 0x8 a full invalidation. The field starts at -1
     * so every bit is set before the constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;
    public PgfElementRowCollapsedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout maps into six view slots, indexes 0 through 5, which the private constructor
        // casts by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PgfElementRowCollapsedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields (the two isEditable observables) whose
        // registrations this binding tracks. Slots 5, 2 and 3 become the cellsContainer, primary
        // and secondary views held by the base class.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[5]
            , (com.ixlebex.alloy.widget.AlloyTextView) bindings[2]
            , (com.ixlebex.alloy.widget.AlloyTextView) bindings[3]
            );
        this.mboundView0 = (com.ixlebex.android.views.pgf.PgfCollapsedRowView) bindings[0];
        // Clearing the tag lets the view be used normally once its slot has been resolved.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        {
            // Slot 4 holds the divider's root view; when it is absent, mboundView11 stays null
            // instead of failing.
            Object bindingOwner = bindings[4];
            this.mboundView11 = (bindingOwner != null) ? com.ixlebex.android.genericviews.databinding.BlackDividerBinding.bind((View) bindingOwner) : null;
        }
        this.primary.setTag(null);
        this.secondary.setTag(null);
        setRootTag(root);
        // Schedules the first full bind so the views show the model as soon as one is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough here because 0x8 falls inside every mask
                // that executeBindings tests, so every view gets refreshed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining dirty bit, including a model change that has not yet been applied,
            // counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the id that setVm notifies with. Any other id is left unhandled and
        // reported with false.
        if (3 == variableId) {
            setVm((com.ixlebex.android.fieldreports.pgf.TableRowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.ixlebex.android.fieldreports.pgf.TableRowViewModel Vm) {
        // The model is stored before its dirty bit is set, so the rebind that follows reads the
        // new value. Observers of property 3 are notified before the rebind is requested.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids match the slots used with updateRegistration in executeBindings: 0
        // for the secondary observable and 1 for the primary one.
        switch (localFieldId) {
            case 0 :
                return onChangeVmSecondaryIsEditableObservable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmPrimaryIsEditableObservable((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSecondaryIsEditableObservable(androidx.databinding.ObservableBoolean VmSecondaryIsEditableObservable, int fieldId) {
        // Only fieldId 0 marks the row dirty. Any other id returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPrimaryIsEditableObservable(androidx.databinding.ObservableBoolean VmPrimaryIsEditableObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that arrives while the views
        // are being updated marks the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int textUtilsIsEmptyVmSecondaryValueViewGONEViewVISIBLE = 0;
        com.ixlebex.android.fieldreports.pgf.StringedCellViewModel vmSecondary = null;
        android.view.View.OnClickListener vmOnSelectedAndroidViewViewOnClickListener = null;
        int vmIsEmptyViewGONEViewVISIBLE = 0;
        com.ixlebex.android.fieldreports.pgf.StringedCellViewModel vmPrimary = null;
        androidx.databinding.ObservableBoolean vmPrimaryIsEditableObservable = null;
        androidx.databinding.ObservableBoolean vmSecondaryIsEditableObservable = null;
        com.ixlebex.android.fieldreports.pgf.TableRowViewModel Vm = mVm;
        java.lang.String vmPrimaryValue = null;
        boolean vmIsEmpty = false;
        boolean vmPrimaryIsEditableObservableGet = false;
        boolean textUtilsIsEmptyVmSecondaryValue = false;
        java.lang.String vmSecondaryValue = null;
        boolean vmSecondaryIsEditableObservableGet = false;

        // The 0xf mask covers all four input bits. The nested masks then decide the work: 0xe for
        // primary-dependent reads, 0xc for reads that only a new model or invalidation needs, and
        // 0xd for secondary-dependent reads.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xeL) != 0) {
                if (Vm != null) {
                    // read vm.primary
                    vmPrimary = Vm.primary();
                }
                // The primary value is text that changes only with the model, so an editable-only
                // change (0x2) skips reading it.
                if ((dirtyFlags & 0xcL) != 0) {
                    if (vmPrimary != null) {
                        // read vm.primary.value
                        vmPrimaryValue = vmPrimary.value();
                    }
                }
                if (vmPrimary != null) {
                    // read vm.primary.isEditableObservable
                    vmPrimaryIsEditableObservable = vmPrimary.isEditableObservable();
                }
                // This call moves the local field 1 listener onto the current observable, or drops
                // it when the observable is null, so a later toggle arrives in onFieldChange.
                updateRegistration(1, vmPrimaryIsEditableObservable);

                if (vmPrimaryIsEditableObservable != null) {
                    // read vm.primary.isEditableObservable.get()
                    vmPrimaryIsEditableObservableGet = vmPrimaryIsEditableObservable.get();
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                // A single OnClickListenerImpl is created once and refreshed with the current
                // model on each pass. With no model, the listener stays null and the row's click
                // listener is cleared.
                if (Vm != null) {
                    // read VmOnSelected::android.view.View.OnClickListener
                    vmOnSelectedAndroidViewViewOnClickListener = (((mVmOnSelectedAndroidViewViewOnClickListener == null) ? (mVmOnSelectedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmOnSelectedAndroidViewViewOnClickListener).setValue(Vm));
                    // read vm.isEmpty()
                    vmIsEmpty = Vm.isEmpty();
                }
                if(vmIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
                // read vm.isEmpty() ? View.GONE : View.VISIBLE
                vmIsEmptyViewGONEViewVISIBLE = ((vmIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (Vm != null) {
                    // read vm.secondary
                    vmSecondary = Vm.secondary();
                }
                if (vmSecondary != null) {
                    // read vm.secondary.isEditableObservable
                    vmSecondaryIsEditableObservable = vmSecondary.isEditableObservable();
                }
                // This is the same registration step as for the primary, but on local field 0,
                // which onFieldChange maps back to dirty bit 0x1.
                updateRegistration(0, vmSecondaryIsEditableObservable);

                if (vmSecondaryIsEditableObservable != null) {
                    // read vm.secondary.isEditableObservable.get()
                    vmSecondaryIsEditableObservableGet = vmSecondaryIsEditableObservable.get();
                }
                if ((dirtyFlags & 0xcL) != 0) {
                    if (vmSecondary != null) {
                        // read vm.secondary.value
                        vmSecondaryValue = vmSecondary.value();
                    }
                    // read TextUtils.isEmpty(vm.secondary.value)
                    textUtilsIsEmptyVmSecondaryValue = TextUtils.isEmpty(vmSecondaryValue);
                    if(textUtilsIsEmptyVmSecondaryValue) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                    // read TextUtils.isEmpty(vm.secondary.value) ? View.GONE : View.VISIBLE
                    textUtilsIsEmptyVmSecondaryValueViewGONEViewVISIBLE = ((textUtilsIsEmptyVmSecondaryValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
            }
        }
        // Trace for a primary toggle only: the bits are 0x2, so 0x2 & 0xc is 0 and this block is
        // skipped. 0x2 & 0xe is not 0, so only primary.setEnabled runs below.
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView0.setOnClickListener(vmOnSelectedAndroidViewViewOnClickListener);
            this.mboundView0.setVisibility(vmIsEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primary, vmPrimaryValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondary, vmSecondaryValue);
            this.secondary.setVisibility(textUtilsIsEmptyVmSecondaryValueViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.primary.setEnabled(vmPrimaryIsEditableObservableGet);
        }
        // A false or missing secondary observable disables the secondary view, because the local
        // value defaults to false.
        if ((dirtyFlags & 0xdL) != 0) {
            this.secondary.setEnabled(vmSecondaryIsEditableObservableGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.ixlebex.android.fieldreports.pgf.TableRowViewModel value;
        /**
         * This returns null for a null model, so callers attach no click listener instead of one
         * that would have nothing to call.
         */
        public OnClickListenerImpl setValue(com.ixlebex.android.fieldreports.pgf.TableRowViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The click is forwarded with the clicked view to the model's onSelected.
            this.value.onSelected(arg0);
        }
    }
}
