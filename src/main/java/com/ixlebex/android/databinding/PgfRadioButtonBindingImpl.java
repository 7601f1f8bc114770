/*
 * Binds a row made of a clickable LinearLayout, a RadioButton and a text view to a
 * PgfRadioButtonViewModel. The model exposes observables for the button tint, the editable flag
 * and the selection; each is registered in a slot whose change sets one bit in a shared dirty mask
 * and requests a rebind, while setVm and invalidateAll set the model and full-refresh bits.
 * executeBindings takes and clears the mask under the lock, reads only the inputs whose bits are
 * set, and writes only the matching view properties. The editable observable is held twice, in
 * slots 1 and 3, so its two groups of dependent properties refresh independently.
 */
package com.ixlebex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.fieldreports.pgf.PgfRadioButtonViewModel;

public class PgfRadioButtonBindingImpl extends PgfRadioButtonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RadioButton mboundView1;
    @NonNull
    private final AlloyTextView mboundView2;
    // listeners
    @Nullable
    private OnClickListenerImpl mVmOnClickAndroidViewViewOnClickListener;

    public PgfRadioButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PgfRadioButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots: 0 the tint, 1 the editable flag for the enabled state, 2 the
        // selection, 3 the editable flag again for click handling and text color.
        super(bindingComponent, root, 4
            );
        // Indices 0 to 2 are the root layout, the radio button and the text view; clearing each
        // tag drops the layout marker once the view is held here.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RadioButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AlloyTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies in every mask tested in executeBindings (0x38, 0x31, 0x32, 0x34,
                // 0x30), so the first pass sets every property.
                mDirtyFlags = 0x20L;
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
        // Any id other than 3 returns false, so callers can tell the variable is not part of this
        // layout.
        boolean variableSet = true;
        // 3 is the id of the "vm" variable
        if (3 == variableId) {
            setVm((PgfRadioButtonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable PgfRadioButtonViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x10 is also in every mask, so a new model, or null, refreshes every property.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot maps to its own bit: slot 0 to 0x1, slot 1 to 0x2, slot 2 to 0x4, slot 3 to
        // 0x8; returning true asks the base class for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmButtonTint((ObservableInt) object, fieldId);
            case 1 :
                return onChangeVmIsEditableField((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeVmIsSelected((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeVmIsEditableField1((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmButtonTint(ObservableInt VmButtonTint, int fieldId) {
        // Only field id 0, the whole-value change an observable reports when set, marks the tint
        // dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsEditableField(ObservableBoolean VmIsEditableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsSelected(ObservableBoolean VmIsSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same observable as slot 1 but its own bit, so this callback triggers only the click and
     * text-color work under mask 0x38.
     */
    private boolean onChangeVmIsEditableField1(ObservableBoolean VmIsEditableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes arriving mid-pass are kept for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PgfRadioButtonViewModel vm = mVm;
        OnClickListenerImpl vmOnClickListener = null;
        int vmButtonTint = 0;
        boolean vmIsEditableFieldGetBoolean = false;
        boolean vmIsSelectedGetBoolean = false;
        int vmIsEditableFieldBlackCharcoal800 = 0;
        ObservableBoolean vmIsEditableField1 = null;
        ObservableBoolean vmIsSelected = null;
        boolean vmIsEditableField1GetBoolean = false;
        String vmShortLabel = null;
        ObservableBoolean vmIsEditableField = null;
        int vmButtonTintContextGetContextColorVmButtonTint = 0;
        ObservableInt vmButtonTint1 = null;

        if ((dirtyFlags & 0x3fL) != 0) {
            // A false editable value, including the default when the model or observable is null,
            // leaves the row non-clickable and picks the second text color.
            if ((dirtyFlags & 0x38L) != 0) {
                if (vm != null) {
                    // read Vm::onClick
                    vmOnClickListener = (((mVmOnClickAndroidViewViewOnClickListener == null) ? (mVmOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmOnClickAndroidViewViewOnClickListener).setValue(vm));
                    // read Vm::isEditableField
                    vmIsEditableField1 = vm.isEditableField();
                }
                // Re-registering slot 3 moves observation to the current model's observable, or
                // clears it when that is null.
                updateRegistration(3, vmIsEditableField1);

                if (vmIsEditableField1 != null) {
                    // read Vm.isEditableField.get()
                    vmIsEditableField1GetBoolean = vmIsEditableField1.get();
                }
                if (vmIsEditableField1GetBoolean) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }

                // read Vm.isEditableField.get() ? @color/black : @color/charcoal_800
                vmIsEditableFieldBlackCharcoal800 = vmIsEditableField1GetBoolean ? getColorFromResource(mboundView2, R.color.black) : getColorFromResource(mboundView2, R.color.charcoal_800);
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (vm != null) {
                    // read Vm::getButtonTint
                    vmButtonTint1 = vm.getButtonTint();
                }
                // Slot 0 follows the tint observable, so setting a new tint reruns only this block
                // and the tint write below.
                updateRegistration(0, vmButtonTint1);

                if (vmButtonTint1 != null) {
                    // read Vm.buttonTint.get()
                    vmButtonTint = vmButtonTint1.get();
                }
                // the button tint holds a color resource id
                vmButtonTintContextGetContextColorVmButtonTint = ContextCompat.getColor(getRoot().getContext(), vmButtonTint);
            }
            // This separate read for slot 1 drives only setEnabled on the radio button.
            if ((dirtyFlags & 0x32L) != 0) {
                if (vm != null) {
                    // read Vm::isEditableField
                    vmIsEditableField = vm.isEditableField();
                }
                updateRegistration(1, vmIsEditableField);

                if (vmIsEditableField != null) {
                    // read Vm.isEditableField.get()
                    vmIsEditableFieldGetBoolean = vmIsEditableField.get();
                }
            }
            // Selection read for slot 2; a null model or observable leaves it false, so the button
            // ends up unchecked.
            if ((dirtyFlags & 0x34L) != 0) {
                if (vm != null) {
                    // read Vm::isSelected
                    vmIsSelected = vm.isSelected();
                }
                updateRegistration(2, vmIsSelected);

                if (vmIsSelected != null) {
                    // read Vm.isSelected.get()
                    vmIsSelectedGetBoolean = vmIsSelected.get();
                }
            }
            // The short label is not observable, so it is reread only on a new model or a full
            // refresh (mask 0x30).
            if ((dirtyFlags & 0x30L) != 0 && vm != null) {
                // read Vm.getShortLabel()
                vmShortLabel = vm.getShortLabel();
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Example: editable false calls setClickable(false) on the row while the listener
            // stays set, so row taps do nothing, and the text takes the second color.
            ViewBindingAdapter.setOnClick(this.mboundView0, vmOnClickListener, vmIsEditableField1GetBoolean);
            this.mboundView2.setTextColor(vmIsEditableFieldBlackCharcoal800);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Button tint lists exist from API 21; older devices keep the default tint.
            if (getBuildSdkInt() >= 21) {
                this.mboundView1.setButtonTintList(Converters.convertColorToColorStateList(vmButtonTintContextGetContextColorVmButtonTint));
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The adapter calls setChecked only when the state differs, so an unchanged selection
            // fires no checked-change callback.
            CompoundButtonBindingAdapter.setChecked(this.mboundView1, vmIsSelectedGetBoolean);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The radio button's enabled state follows slot 1, independent of the row's clickable
            // state set from slot 3.
            this.mboundView1.setEnabled(vmIsEditableFieldGetBoolean);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, vmShortLabel);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private PgfRadioButtonViewModel value;
        public OnClickListenerImpl setValue(PgfRadioButtonViewModel value) {
            this.value = value;
            // Returns null for a null model so no listener is installed that would call into a
            // missing model.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to the model given by the last setValue call.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
