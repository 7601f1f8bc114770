/*
 * Binds a StringedCellViewModel to a cell view that holds a title text, an outlined input layout
 * with a hint, and an editable text field, and writes user changes back to the view model. Data
 * moves in both directions. executeBindings pushes value, label, hint, input type, enabled state
 * and error state into the views. Two InverseBindingListeners push typed text into vm.setValue and
 * the root view's error flag into vm.shouldShowError. setVm and the observable callbacks only set
 * bits in mDirtyFlags and request a rebind; executeBindings later reads and clears those bits and
 * refreshes only the views whose bits are set.
 */
package com.ixlebex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixlebex.android.views.QuestionWithErrorLayoutKt;

public class PgfElementStringedCellFieldBindingImpl extends PgfElementStringedCellFieldBinding  {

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
    private final com.ixlebex.android.views.pgf.PgfStringedCellView mboundView0;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView2;
    // Inverse Binding Event Handlers
    private InverseBindingListener descriptionandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.value()
            //         is viewModel.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(description);
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.ixlebex.android.fieldreports.pgf.StringedCellViewModel vm = mVm;



            // mVm is read when the event fires, so swapping view models with setVm needs no new
            // listener.
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {



                vm.setValue(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Works like the text listener but for the error flag: it reads hasError from the root cell
     * view and stores it into vm.shouldShowError. A null view model or a null observable makes it
     * a no-op. Setting the observable calls back into onChangeVmShouldShowError, which schedules
     * setHasError with the same value.
     */
    private InverseBindingListener mboundView0hasErrorAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.shouldShowError
            //         is vm.shouldShowError.set((boolean) callbackArg_0)
            boolean callbackArg_0 = QuestionWithErrorLayoutKt.hasError(mboundView0);
            // vm.shouldShowError
            androidx.databinding.ObservableBoolean vmShouldShowError = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.ixlebex.android.fieldreports.pgf.CellViewModel vm = mVm;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmShouldShowError = vm.getShouldShowError();

                if (vmShouldShowError != null) {
                    vmShouldShowError.set(((boolean) callbackArg_0));
                }
            }
        }
    };
    /**
     * Dirty bits: 0x1 isEditableObservable changed, 0x2 shouldShowError changed, 0x4 view model
     * replaced, 0x8 full refresh. Starting at -1 sets every bit, so the first pass runs every
     * branch, including listener installation.
     */
    private long mDirtyFlags = -1;

    public PgfElementStringedCellFieldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the four views of the layout into an array by index: 0 root cell, 1
        // title, 2 input layout, 3 text field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PgfElementStringedCellFieldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields this binding tracks, matching registration
        // slots 0 and 1 used by updateRegistration.
        super(bindingComponent, root, 2
            , (com.ixlebex.android.views.pgf.PgfTextInputEditText) bindings[3]
            , (com.ixlebex.alloy.widget.AlloyTextView) bindings[1]
            );
        this.description.setTag(null);
        this.mboundView0 = (com.ixlebex.android.views.pgf.PgfStringedCellView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.google.android.material.textfield.TextInputLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.pgfTitle.setTag(null);
        setRootTag(root);
        // Queues the first pass through requestRebind rather than running executeBindings inline.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here because every mask tested in executeBindings
                // (0xc, 0xd, 0xe and the listener check) includes 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, counts as pending until executeBindings
            // clears the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the only one this layout accepts; any other id returns false so the
        // caller knows it was not applied. The cast throws ClassCastException for an object that
        // is not a StringedCellViewModel.
        if (3 == variableId) {
            setVm((com.ixlebex.android.fieldreports.pgf.StringedCellViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setVm(@Nullable com.ixlebex.android.fieldreports.pgf.StringedCellViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x4 marks every view fed directly by vm. The new vm's observables are re-registered
            // in the 0xd and 0xe branches, since both masks include 0x4.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 for isEditableObservable, 1 for
        // shouldShowError. Returning true tells the base class to request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsEditableObservable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmShouldShowError((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIsEditableObservable(androidx.databinding.ObservableBoolean VmIsEditableObservable, int fieldId) {
        // Only fieldId 0 is treated as a change of the observable; other ids return false and
        // schedule nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShouldShowError(androidx.databinding.ObservableBoolean VmShouldShowError, int fieldId) {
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
        // Flags are copied and cleared under the lock, so a change that arrives during this pass
        // sets new bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmHintInt = 0;
        int vmInputTypeInt = 0;
        java.lang.String vmHintJavaLangObjectNullStringnullVmStringed = null;
        boolean vmIsEditableObservable = false;
        androidx.databinding.ObservableBoolean vmIsEditableObservable1 = null;
        androidx.databinding.ObservableBoolean vmShouldShowError = null;
        java.lang.String vmFormattedLabel = null;
        com.ixlebex.android.fieldreports.pgf.StringedCellViewModel vm = mVm;
        boolean vmShouldShowError1 = false;
        java.lang.String vmValue = null;

        if ((dirtyFlags & 0xfL) != 0) {



                // 0xc covers a new view model or a full refresh, so plain observable changes (0x1,
                // 0x2) skip the text, hint and input type reads. With a null vm the strings stay
                // null and the ints stay 0.
                if ((dirtyFlags & 0xcL) != 0) {
                        if (vm != null) {
                            // read vm.hint
                            vmHintInt = vm.hint();
                            // read vm.inputType
                            vmInputTypeInt = vm.inputType();
                            // read vm.formattedLabel
                            vmFormattedLabel = vm.formattedLabel();
                            // read vm.value
                            vmValue = vm.value();
                        }


                        // The view model's hint is a string resource id, turned into text with the
                        // root view's context.
                        vmHintJavaLangObjectNullStringnullVmStringed = getRoot().getContext().getString(vmHintInt);
                }


                if ((dirtyFlags & 0xdL) != 0) {


                        if (vm != null) {
                            // read vm.isEditableObservable
                            vmIsEditableObservable1 = vm.isEditableObservable();
                        }
                        // Re-registering slot 0 moves the change listener from any previous
                        // observable to the current one; a null observable leaves the slot empty.
                        updateRegistration(0, vmIsEditableObservable1);


                        if (vmIsEditableObservable1 != null) {
                            // read vm.isEditableObservable.get()
                            vmIsEditableObservable = vmIsEditableObservable1.get();
                        }
                }
                // Example: toggling shouldShowError gives flags 0x2. Both 0x2 & 0xc and 0x2 & 0xd
                // are 0, so only this branch and setHasError run.
                if ((dirtyFlags & 0xeL) != 0) {


                        if (vm != null) {
                            // read vm.shouldShowError
                            vmShouldShowError = vm.getShouldShowError();
                        }
                        updateRegistration(1, vmShouldShowError);


                        if (vmShouldShowError != null) {
                            // read vm.shouldShowError.get()
                            vmShouldShowError1 = vmShouldShowError.get();
                        }
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.description.setEnabled(vmIsEditableObservable);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            if (getBuildSdkInt() >= 3) {
                this.description.setInputType(vmInputTypeInt);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, vmValue);
            this.mboundView2.setHint(vmHintJavaLangObjectNullStringnullVmStringed);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pgfTitle, vmFormattedLabel);
        }
        // Listeners are attached only on a full refresh (0x8), which both the initial -1 and
        // invalidateAll include. setVm alone does not reattach them because they read mVm
        // themselves.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.description, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, descriptionandroidTextAttrChanged);
            com.ixlebex.android.views.QuestionWithErrorLayoutKt.setListener(this.mboundView0, mboundView0hasErrorAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            com.ixlebex.android.views.QuestionWithErrorLayoutKt.setHasError(this.mboundView0, vmShouldShowError1);
        }
    }
}
