/*
 * Two-way binds an expanded table row to a TableRowViewModel. The model's primary and secondary
 * cells supply labels, values, input types, an enabled state and hints to two editable
 * PgfTextViews, and user edits are written back to the cells. setVm and changes in either cell's
 * editable ObservableBoolean set bits in mDirtyFlags, and executeBindings re-reads only what those
 * bits cover. The text watchers that feed the inverse listeners are installed only on a full
 * invalidation, such as the first bind from the constructor.
 */
package com.ixlebex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.ixlebex.android.R;
import com.ixlebex.android.fieldreports.pgf.TableRowViewModel;

public class PgfElementRowExpandedBindingImpl extends PgfElementRowExpandedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 5 of the bindings array is found through the cellsTableLayout id.
        sViewsWithIds.put(R.id.cellsTableLayout, 5);
    }
    // views
    @NonNull
    private final com.ixlebex.android.views.pgf.PgfExpandedRowView mboundView0;
    @NonNull
    private final com.ixlebex.alloy.widget.AlloyTextView mboundView1;
    @NonNull
    private final com.ixlebex.alloy.widget.AlloyTextView mboundView3;
    // Inverse Binding Event Handlers
    private InverseBindingListener primaryEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of VmPrimary.getValue()
            //         is VmPrimary.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(primaryEditText);
            // localize variables for thread safety
            // VmPrimary
            com.ixlebex.android.fieldreports.pgf.StringedCellViewModel vmPrimary = null;
            // VmPrimary != null
            boolean vmPrimaryJavaLangObjectNull = false;
            // vm
            TableRowViewModel vm = mVm;



            vmPrimaryJavaLangObjectNull = (vm) != (null);
            if (vmPrimaryJavaLangObjectNull) {


                vmPrimary = vm.primary();

                vmPrimaryJavaLangObjectNull = (vmPrimary) != (null);
                if (vmPrimaryJavaLangObjectNull) {




                    vmPrimary.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * This mirrors the primary listener, but reads secondaryEditText and writes to the secondary
     * cell. A null model or a null secondary cell makes it do nothing.
     */
    private InverseBindingListener secondaryEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of VmSecondary.getValue()
            //         is VmSecondary.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(secondaryEditText);
            // localize variables for thread safety
            // VmSecondary != null
            boolean vmSecondaryJavaLangObjectNull = false;
            // vm
            TableRowViewModel vm = mVm;
            // VmSecondary
            com.ixlebex.android.fieldreports.pgf.StringedCellViewModel vmSecondary = null;



            vmSecondaryJavaLangObjectNull = (vm) != (null);
            if (vmSecondaryJavaLangObjectNull) {


                vmSecondary = vm.secondary();

                vmSecondaryJavaLangObjectNull = (vmSecondary) != (null);
                if (vmSecondaryJavaLangObjectNull) {




                    vmSecondary.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Dirty bits 0x1 to 0x8 mean the same as in the collapsed row: secondary editable, primary
     * editable, new model and full invalidation. Inside a pass, 0x80 and 0x20 mark that the
     * primary or secondary cell is editable, so its placeholder label must be loaded.
     */
    private long mDirtyFlags = -1L;
    public PgfElementRowExpandedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PgfElementRowExpandedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 4 are the editable primary and secondary fields. Slots 1 and 3 are their
        // label views, held locally as mboundView1 and mboundView3.
        super(bindingComponent, root, 2
            , (android.widget.TableLayout) bindings[5]
            , (com.ixlebex.android.views.pgf.PgfTextView) bindings[2]
            , (com.ixlebex.android.views.pgf.PgfTextView) bindings[4]
            );
        this.mboundView0 = (com.ixlebex.android.views.pgf.PgfExpandedRowView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.ixlebex.alloy.widget.AlloyTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (com.ixlebex.alloy.widget.AlloyTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.primaryEditText.setTag(null);
        this.secondaryEditText.setTag(null);
        setRootTag(root);
        // Starts from a full invalidation so the first pass also installs the text watchers gated
        // by bit 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Variable id 3 is the model. Any other id returns false.
        if (3 == variableId) {
            setVm((TableRowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable TableRowViewModel Vm) {
        // The model is stored before the dirty bit is set and the rebind is requested, so the
        // pending pass reads the new model.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmSecondaryIsEditableObservable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmPrimaryIsEditableObservable((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSecondaryIsEditableObservable(androidx.databinding.ObservableBoolean VmSecondaryIsEditableObservable, int fieldId) {
        // A fieldId other than 0 returns false and leaves the dirty bits untouched.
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
        // The bits are swapped out under the lock, so changes made during this pass schedule
        // another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmSecondaryInputType = 0;
        int vmPrimaryInputType = 0;
        com.ixlebex.android.fieldreports.pgf.StringedCellViewModel vmSecondary = null;
        java.lang.String vmSecondaryLabel = null;
        java.lang.String vmSecondaryLabelSPACE = null;
        androidx.databinding.ObservableBoolean vmPrimaryIsEditableObservable = null;
        com.ixlebex.android.fieldreports.pgf.TableRowViewModel Vm = mVm;
        java.lang.String vmPrimaryLabel = null;
        java.lang.String vmPrimaryLabelSPACE = null;
        com.ixlebex.android.fieldreports.pgf.StringedCellViewModel vmPrimary = null;
        androidx.databinding.ObservableBoolean vmSecondaryIsEditableObservable = null;
        java.lang.String vmPrimaryPlaceholderLabel = null;
        java.lang.String vmSecondaryPlaceholderLabel = null;
        java.lang.String vmPrimaryEditTextHint = null;
        java.lang.String vmSecondaryEditTextHint = null;
        java.lang.String vmSecondaryValue = null;
        boolean vmSecondaryIsEditableObservableGet = false;
        java.lang.String vmPrimaryValue = null;
        boolean vmPrimaryIsEditableObservableGet = false;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xeL) != 0) {
                if (Vm != null) {
                    // read vm.primary
                    vmPrimary = Vm.primary();
                }
                // Input type, label and value are read only for a new model or an invalidation. An
                // editable-only change leaves the existing text and input type alone.
                if ((dirtyFlags & 0xcL) != 0) {
                    if (vmPrimary != null) {
                        // read vm.primary.inputType
                        vmPrimaryInputType = vmPrimary.inputType();
                        // read vm.primary.label
                        vmPrimaryLabel = vmPrimary.label(getRoot().getContext());
                        // read vm.primary.value
                        vmPrimaryValue = vmPrimary.value();
                    }
                    // read vm.primary.label + " "
                    vmPrimaryLabelSPACE = (vmPrimaryLabel) + (" ");
                }
                if (vmPrimary != null) {
                    // read vm.primary.isEditableObservable
                    vmPrimaryIsEditableObservable = vmPrimary.isEditableObservable();
                }
                // This moves the local field 1 listener onto the current primary observable, or
                // drops it when there is none.
                updateRegistration(1, vmPrimaryIsEditableObservable);

                if (vmPrimaryIsEditableObservable != null) {
                    // read vm.primary.isEditableObservable.get()
                    vmPrimaryIsEditableObservableGet = vmPrimaryIsEditableObservable.get();
                }
                // The branch bit chosen here decides, further down, whether the primary
                // placeholder label is fetched at all.
                if(vmPrimaryIsEditableObservableGet) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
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
                // This registers the secondary observable under local field 0, which onFieldChange
                // turns into dirty bit 0x1.
                updateRegistration(0, vmSecondaryIsEditableObservable);

                if (vmSecondaryIsEditableObservable != null) {
                    // read vm.secondary.isEditableObservable.get()
                    vmSecondaryIsEditableObservableGet = vmSecondaryIsEditableObservable.get();
                }
                // Secondary counterpart: 0x20 requests the secondary placeholder label below.
                if(vmSecondaryIsEditableObservableGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
                if ((dirtyFlags & 0xcL) != 0) {
                    if (vmSecondary != null) {
                        // read vm.secondary.label
                        vmSecondaryLabel = vmSecondary.label(getRoot().getContext());
                        // read vm.secondary.inputType
                        vmSecondaryInputType = vmSecondary.inputType();
                        // read vm.secondary.value
                        vmSecondaryValue = vmSecondary.value();
                    }
                    // read vm.secondary.label + " "
                    vmSecondaryLabelSPACE = (vmSecondaryLabel) + (" ");
                }
            }
        }
        // The placeholder is looked up only when the primary cell is editable, because otherwise
        // the hint is the fixed "-".
        if ((dirtyFlags & 0x80L) != 0) {
            if (vmPrimary != null) {
                // read vm.primary.placeholderLabel
                vmPrimaryPlaceholderLabel = vmPrimary.placeholderLabel(getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            if (vmSecondary != null) {
                // read vm.secondary.placeholderLabel
                vmSecondaryPlaceholderLabel = vmSecondary.placeholderLabel(getRoot().getContext());
            }
        }
        // For example, a read-only secondary cell gives the hint "-", while an editable one shows
        // its placeholder label.
        if ((dirtyFlags & 0xdL) != 0) {
            // read vm.secondary.isEditableObservable.get() ? vm.secondary.placeholderLabel : "-"
            vmSecondaryEditTextHint = ((vmSecondaryIsEditableObservableGet) ? (vmSecondaryPlaceholderLabel) : ("-"));
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // read vm.primary.isEditableObservable.get() ? vm.primary.placeholderLabel : "-"
            vmPrimaryEditTextHint = ((vmPrimaryIsEditableObservableGet) ? (vmPrimaryPlaceholderLabel) : ("-"));
        }
        // Labels, values and input types are written only for a new model or an invalidation. This
        // avoids rewriting the text on every editable toggle, which would fire the inverse
        // listeners again.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmPrimaryLabelSPACE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmSecondaryLabelSPACE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryEditText, vmPrimaryValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryEditText, vmSecondaryValue);
            // setInputType is applied only when the build SDK level reported by getBuildSdkInt is
            // 3 or higher.
            if (getBuildSdkInt() >= 3) {
                this.primaryEditText.setInputType(vmPrimaryInputType);
                this.secondaryEditText.setInputType(vmSecondaryInputType);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The primary field's enabled state and hint are both updated whenever its editable
            // state or the model may have changed.
            this.primaryEditText.setEnabled(vmPrimaryIsEditableObservableGet);
            this.primaryEditText.setHint(vmPrimaryEditTextHint);
        }
        // The watchers are attached only under bit 0x8, so a plain setVm does not stack extra
        // watchers on the same views.
        if ((dirtyFlags & 0x8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.primaryEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, primaryEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondaryEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, secondaryEditTextandroidTextAttrChanged);
        }
        // A missing secondary observable leaves the editable value false, so the field is disabled
        // and its hint is "-".
        if ((dirtyFlags & 0xdL) != 0) {
            this.secondaryEditText.setEnabled(vmSecondaryIsEditableObservableGet);
            this.secondaryEditText.setHint(vmSecondaryEditTextHint);
        }
    }
}
