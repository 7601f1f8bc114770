/*
 * Renders a StringedCellViewModel into the expanded cell two ways: cellBody shows vm.value with
 * vm.inputType, a second text view shows the label plus a space, and edits in cellBody go back
 * through vm.setValue. The vm's isEditableObservable is watched in local slot 0, so toggling it
 * rebinds only cellBody's enabled state and hint. Dirty bits are 0x1 for that observable, 0x2 for
 * a new vm and 0x4 for invalidateAll; executeBindings snapshots them under the lock and updates
 * only the views whose mask matches, attaching the text watcher only on a full invalidation.
 */
package com.ixlebex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixlebex.android.fieldreports.pgf.StringedCellViewModel;

public class PgfElementStringedCellExpandedBindingImpl extends PgfElementStringedCellExpandedBinding {

    /**
     * Both null: no included layouts and no extra ID-only views for mapBindings to collect.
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
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener cellBodyandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text of cellBody back to vm.value
            java.lang.String inverseMbindVmModValuevmValue = null;

            inverseMbindVmModValuevmValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(cellBody);
            com.ixlebex.android.fieldreports.pgf.StringedCellViewModel vm = mVm;
            if (vm != null) {





                vm.setValue(inverseMbindVmModValuevmValue);
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PgfElementStringedCellExpandedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the cell view, 1 the label view and 2 cellBody.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PgfElementStringedCellExpandedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, filled by updateRegistration(0, ...) in executeBindings.
        super(bindingComponent, root, 1
            , (com.ixlebex.android.views.pgf.PgfTextView) bindings[2]
            );
        this.cellBody.setTag(null);
        this.mboundView0 = (com.ixlebex.android.views.pgf.PgfStringedCellView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.ixlebex.alloy.widget.AlloyTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Forces a first full pass, which also attaches the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes the 0x7, 0x6 and 0x4 checks, so everything is rebound and the
                // watcher is attached.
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
            // 0x2 re-reads value, input type, label and the observable, but does not reattach the
            // watcher, which needs 0x4.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds isEditableObservable; no other slot is registered, so other ids return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsEditableObservable((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIsEditableObservable(androidx.databinding.ObservableBoolean VmIsEditableObservable, int fieldId) {
        // 0 is the id for a change of the whole observable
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
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so changes during the pass set fresh bits for
            // another pass.
            mDirtyFlags = 0;
        }
        java.lang.String vmValue = null;
        java.lang.String vmPlaceholderLabel = null;
        boolean vmIsEditableObservableGet = false;
        androidx.databinding.ObservableBoolean vmIsEditableObservable = null;
        java.lang.String vmIsEditableObservableGetVModHyphenPlaceholderLabel = null;
        int vmInputType = 0;
        java.lang.String vmLabelContextViewInt80VModPlaceholderLabel = null;
        java.lang.String vmLabel = null;
        com.ixlebex.android.fieldreports.pgf.StringedCellViewModel vm = mVm;

        if ((dirtyFlags & 0x7L) != 0) {

            // An observable-only change (0x1) skips this block and the setText below, so toggling
            // editability does not reset text being typed.
            if ((dirtyFlags & 0x6L) != 0) {

                if (vm != null) {
                    // read vm.value
                    vmValue = vm.value();
                    // read vm.inputType
                    vmInputType = vm.inputType();
                    // read vm.label(getRoot().getContext())
                    vmLabel = vm.label(getRoot().getContext());
                }

                // read (vm.label(getRoot().getContext())) + (" ")
                vmLabelContextViewInt80VModPlaceholderLabel = (vmLabel) + (" ");
            }

                if (vm != null) {
                    // read vm.isEditableObservable()
                    vmIsEditableObservable = vm.isEditableObservable();
                }
                // Moves the slot-0 listener to the current vm's observable, or clears it when vm
                // or the observable is null.
                updateRegistration(0, vmIsEditableObservable);

                if (vmIsEditableObservable != null) {
                    // read vm.isEditableObservable().get()
                    vmIsEditableObservableGet = vmIsEditableObservable.get();
                }
            // 0x10 marks editable and 0x8 not editable; only 0x10 lets the placeholder be read
            // below.
            if((dirtyFlags & 0x7L) != 0) {
                if(vmIsEditableObservableGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        // the placeholder is only read when the cell is editable
        if ((dirtyFlags & 0x10L) != 0) {



                if (vm != null) {
                    // read vm.placeholderLabel(getRoot().getContext())
                    vmPlaceholderLabel = vm.placeholderLabel(getRoot().getContext());
                }
        }

        // Editable shows the vm's placeholder as hint; not editable, or no vm, shows "-".
        if ((dirtyFlags & 0x7L) != 0) {
            // read vm.isEditableObservable().get() ? (vm.placeholderLabel(getRoot().getContext())) : ("-")
            vmIsEditableObservableGetVModHyphenPlaceholderLabel = ((vmIsEditableObservableGet) ? (vmPlaceholderLabel) : ("-"));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // cellBody is disabled whenever the observable is false, missing, or vm is null.
            this.cellBody.setEnabled(vmIsEditableObservableGet);
            this.cellBody.setHint(vmIsEditableObservableGetVModHyphenPlaceholderLabel);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // setInputType is applied only when built for API level 3 or higher.
            if (getBuildSdkInt() >= 3) {
                this.cellBody.setInputType(vmInputType);
            }
            // TextViewBindingAdapter.setText leaves the text alone when it already matches.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cellBody, vmValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmLabelContextViewInt80VModPlaceholderLabel);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on 0x4, passing just the inverse listener, so edits reach whichever vm
            // is later set without reattaching.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cellBody, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, cellBodyandroidTextAttrChanged);
        }
    }
}
