/*
 * Binds one solid button to a PresetViewModel and keeps its label, background tint, text color and
 * click handling in step with the model. Setters and observable-change callbacks only set bits in
 * a shared dirty mask and request a rebind. executeBindings later takes and clears that mask under
 * the object lock, reads the model once, and writes only the view properties whose inputs changed.
 * Bit 0x1 marks the selection observable held in slot 0, 0x2 the same read held in slot 1, 0x4 a
 * new model and 0x8 a full refresh; the higher bits are scratch flags set only inside
 * executeBindings.
 */
package com.ixlebex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.ixlebex.alloy.widget.AlloyButtonSolid;
import com.ixlebex.android.R;
import com.ixlebex.android.fieldreports.pgf.PresetViewModel;

public class PgfPresetButtonBindingImpl extends PgfPresetButtonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final AlloyButtonSolid mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mVmOnClickAndroidViewViewOnClickListener;

    public PgfPresetButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private PgfPresetButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots used by updateRegistration below, slots 0 and 1.
        super(bindingComponent, root, 2
            );
        // Index 0 of the mapped array is the root button, the only bound view; clearing its tag
        // drops the layout marker once the view is held here.
        this.mboundView0 = (AlloyButtonSolid) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first full pass so the button reflects the model even if setVm is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x8 alone satisfies every mask checked in
                // executeBindings (0xc, 0xd, 0xe), so all properties are recomputed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while a change is recorded but not yet applied by executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 3 returns false, so callers can tell the variable does not belong to
        // this layout.
        boolean variableSet = true;
        // 3 is the id of the "vm" variable
        if (3 == variableId) {
            setVm((PresetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable PresetViewModel Vm) {
        // Bit 0x4 lies in every mask of executeBindings, so a new model, or null, rereads click,
        // color and label inputs.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true tells the base
        // class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmSelected((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmIsSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSelected(ObservableBoolean VmSelected, int fieldId) {
        // Field id 0 stands for a change of the whole observable, which is what an
        // ObservableBoolean reports when set; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsSelected(ObservableBoolean VmIsSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Slot 1 only feeds the label, so 0x2 is part of the 0xe label mask but not
                    // the 0xd color mask.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives during this pass sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PresetViewModel vm = mVm;
        OnClickListenerImpl vmOnClickListener = null;
        boolean isEditableBoolean = false;
        ObservableBoolean selectedVmIsSelected = null;
        boolean isSelectedBoolean = false;
        int selectedVmGetColorAutodeskblue500BlackAlpha10 = 0;
        int selectedVmGetColorWhiteAutodeskblue500 = 0;
        boolean notVmIsSinglePreset = false;
        ObservableBoolean vmIsSelected = null;
        boolean vmIsSelectedBoolean = false;
        String vmShortLabel = null;
        String vmIsSelectedShortLabelEmpty = null;
        String presetLabel = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // Click listener and editability depend only on the model, not on any observable,
            // hence only bits 0x4 and 0x8.
            if ((dirtyFlags & 0xcL) != 0) {
                // One listener instance is reused and repointed at the current model; for a null
                // model the listener stays null and is removed below.
                if (vm != null) {
                    // read Vm::onClick
                    vmOnClickListener = (((mVmOnClickAndroidViewViewOnClickListener == null) ? (mVmOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmOnClickAndroidViewViewOnClickListener).setValue(vm));
                    // read Vm.isEditable()
                    isEditableBoolean = vm.isEditable();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (vm != null) {
                    // read Vm.isSelected()
                    selectedVmIsSelected = vm.isSelected();
                }
                // Re-registering with the current observable moves slot 0 to the new model's
                // selection flag, or clears it when the model or flag is null.
                updateRegistration(0, selectedVmIsSelected);

                if (selectedVmIsSelected != null) {
                    isSelectedBoolean = selectedVmIsSelected.get();
                }
                // The two states swap one color between background and text: selected gives that
                // color as background with white text, unselected gives a faint background with
                // that color as text.
                if (isSelectedBoolean) {
                        dirtyFlags |= 0x820L;
                }
                else {
                        dirtyFlags |= 0x410L;
                }

                // read Vm.isSelected() ? @color/autodesk_blue_500 : @color/black_alpha_10
                selectedVmGetColorAutodeskblue500BlackAlpha10 = isSelectedBoolean ? getColorFromResource(mboundView0, R.color.autodesk_blue_500) : getColorFromResource(mboundView0, R.color.black_alpha_10);
                // read Vm.isSelected() ? @color/white : @color/autodesk_blue_500
                selectedVmGetColorWhiteAutodeskblue500 = isSelectedBoolean ? getColorFromResource(mboundView0, R.color.white) : getColorFromResource(mboundView0, R.color.autodesk_blue_500);
            }
            // 0x200 records the several-presets case; 0x100 records the single-preset case, which
            // needs the selection state to pick a label.
            if ((dirtyFlags & 0xeL) != 0) {
                // read !Vm.isSinglePreset()
                notVmIsSinglePreset = !(vm != null ? vm.isSinglePreset() : false);
                if (notVmIsSinglePreset) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        if ((dirtyFlags & 0x300L) != 0) {
            if ((dirtyFlags & 0x200L) != 0 && vm != null) {
                // read Vm.shortLabel()
                vmShortLabel = vm.shortLabel();
            }
            // Only in the single-preset case is the selection read again and held in slot 1, so
            // toggling it refreshes the label.
            if ((dirtyFlags & 0x100L) != 0) {
                if (vm != null) {
                    vmIsSelected = vm.isSelected();
                }
                updateRegistration(1, vmIsSelected);

                if (vmIsSelected != null) {
                    vmIsSelectedBoolean = vmIsSelected.get();
                }
                if (vmIsSelectedBoolean) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // 0x80 means a single preset that is selected; the short label is fetched here because the
        // 0x200 branch did not run.
        if ((dirtyFlags & 0x80L) != 0 && vm != null) {
            vmShortLabel = vm.shortLabel();
        }
        // Example: a single preset that is not selected sets 0x40, vmIsSelectedBoolean stays
        // false, and the label becomes the empty string resource, so the button shows no text.
        if ((dirtyFlags & 0x100L) != 0) {
            vmIsSelectedShortLabelEmpty = vmIsSelectedBoolean ? vmShortLabel : mboundView0.getResources().getString(R.string.empty);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // the short label is always shown when there are several presets, otherwise only when selected
            presetLabel = notVmIsSinglePreset ? vmShortLabel : vmIsSelectedShortLabelEmpty;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Background tint lists exist from API 21; on older devices only the text color
            // follows the selection.
            if (getBuildSdkInt() >= 21) {
                this.mboundView0.setBackgroundTintList(Converters.convertColorToColorStateList(selectedVmGetColorAutodeskblue500BlackAlpha10));
            }
            this.mboundView0.setTextColor(selectedVmGetColorWhiteAutodeskblue500);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView0, presetLabel);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The listener is set together with the clickable state from isEditable, so a
            // non-editable preset ignores taps.
            ViewBindingAdapter.setOnClick(this.mboundView0, vmOnClickListener, isEditableBoolean);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private PresetViewModel value;
        public OnClickListenerImpl setValue(PresetViewModel value) {
            this.value = value;
            // Returns null for a null model so the binding installs no listener rather than one
            // pointing at no model.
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
