/*
 * Keeps the icon image, icon tint and label of an icon_with_text_item row in step with an
 * IconWithTextItem view model. setVm and the change callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the object's lock and
 * rewrites only the views they affect. The label comes from a string resource when textRes is
 * non-zero and from textString otherwise.
 */
package com.ixlebex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class IconWithTextItemBindingImpl extends IconWithTextItemBinding {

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
    private final android.widget.LinearLayout mboundView0;

    public IconWithTextItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's three views into an array: the root LinearLayout at
        // index 0, the icon at 1 and the text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IconWithTextItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching localFieldId cases 0 to 3 in
        // onFieldChange and the updateRegistration calls.
        super(bindingComponent, root, 4
            , (com.ixlebex.alloy.widget.AlloyImageView) bindings[1]
            , (com.ixlebex.alloy.widget.AlloyTextView) bindings[2]
            );
        this.icon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR, leaving only the invalidate-all bit.
                // Because 0x20 lies in each of the 0x31, 0x34 and 0x3a masks, all three views are
                // recomputed.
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
        // Any other variable id leaves the binding unchanged and returns false.
        boolean variableSet = true;
        // 3 is the id of the vm variable
        if (3 == variableId) {
            setVm((com.ixlebex.android.adapters.sidedrawer.IconWithTextItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.ixlebex.android.adapters.sidedrawer.IconWithTextItem Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x10 is part of the 0x31, 0x34 and 0x3a masks, so a new model refreshes the icon,
            // tint and text together.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings. Each
        // handler sets one dirty bit and returns true only for fieldId 0, the id an ObservableInt
        // or ObservableField reports when its value is set.
        switch (localFieldId) {
            case 0 :
                return onChangeVmIconRes((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeVmTextString((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmIconTint((androidx.databinding.ObservableField<com.ixlebex.alloy.widget.AlloyImageView.Tint>) object, fieldId);
            case 3 :
                return onChangeVmTextRes((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIconRes(androidx.databinding.ObservableInt Vm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTextString(androidx.databinding.ObservableField<java.lang.String> Vm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIconTint(androidx.databinding.ObservableField<com.ixlebex.alloy.widget.AlloyImageView.Tint> Vm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTextRes(androidx.databinding.ObservableInt Vm, int fieldId) {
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
            // The flags are copied and cleared under the lock, so a change arriving during the
            // view updates sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmIconRes1 = 0;
        com.ixlebex.alloy.widget.AlloyImageView.Tint vmIconTint1 = null;
        int java_lang_StringVmTextRes = 0;
        androidx.databinding.ObservableInt vmTextRes = null;
        androidx.databinding.ObservableField<com.ixlebex.alloy.widget.AlloyImageView.Tint> vmIconTint = null;
        androidx.databinding.ObservableField<java.lang.String> vmTextString = null;
        com.ixlebex.android.adapters.sidedrawer.IconWithTextItem vm = mVm;
        java.lang.String vmTextStringGet = null;
        java.lang.String textGetRootContextStringVmTextRes = null;
        androidx.databinding.ObservableInt vmIconRes = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 means iconRes, vm or invalidate all changed; a null model or null field yields
            // resource 0.
            if ((dirtyFlags & 0x31L) != 0) {
                    // read Vm.iconRes
                    vmIconRes = vm != null ? vm.getIconRes() : null;
                    // Points slot 0 at the current iconRes object, so its later changes reach
                    // onFieldChange case 0.
                    updateRegistration(0, vmIconRes);
                    // read Vm.iconRes.get()
                    vmIconRes1 = vmIconRes != null ? vmIconRes.get() : 0;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    // read Vm.iconTint
                    vmIconTint = vm != null ? vm.getIconTint() : null;
                    updateRegistration(2, vmIconTint);
                    // read Vm.iconTint.get()
                    vmIconTint1 = vmIconTint != null ? vmIconTint.get() : null;
            }
            // 0x3a also includes the textString bit, so a change to textString alone still reruns
            // this block to choose between the resource and the plain string.
            if ((dirtyFlags & 0x3aL) != 0) {
                    // read Vm.textRes
                    vmTextRes = vm != null ? vm.getTextRes() : null;
                    updateRegistration(3, vmTextRes);
                    // read Vm.textRes.get()
                    java_lang_StringVmTextRes = vmTextRes != null ? vmTextRes.get() : 0;
                    // read Vm.textRes.get() != 0
                    boolean java_lang_IntegerVmTextResIsVisible = false;
                    // read Vm.textRes.get()
                    int vmTextResGet = java_lang_StringVmTextRes;

                    java_lang_IntegerVmTextResIsVisible = (vmTextResGet) != 0;

                    // Exactly one bit is added to the local copy: 0x80 when textRes is non-zero,
                    // 0x40 when it is zero.
                    if((dirtyFlags & 0x3aL) != 0) {
                        if(java_lang_IntegerVmTextResIsVisible) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
            }
        }
        // textString is read and registered in slot 1 only on this branch, which means only when
        // textRes is 0.
        if ((dirtyFlags & 0x40L) != 0) {

                // read Vm.textString
                vmTextString = vm != null ? vm.getTextString() : null;
                updateRegistration(1, vmTextString);
                // read Vm.textString.get()
                vmTextStringGet = vmTextString != null ? vmTextString.get() : null;
        }
        // Example: a non-zero textRes sets 0x80, so the label is looked up with getString on the
        // root's context and textString is not read.
        if ((dirtyFlags & 0x80L) != 0) {


                // read root.context.getString(Vm.textRes.get())
                textGetRootContextStringVmTextRes = getRoot().getContext().getString(java_lang_StringVmTextRes);
        }

        if ((dirtyFlags & 0x3aL) != 0) {

            // This is the same test as the 0x40/0x80 choice; with textRes 0 and a null textString,
            // the text is set to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, java_lang_StringVmTextRes != 0 ? textGetRootContextStringVmTextRes : vmTextStringGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.icon.setAlloyTint(vmIconTint1);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.icon.setImageResource(vmIconRes1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.iconRes
        flag 1 (0x2L): vm.textString
        flag 2 (0x4L): vm.iconTint
        flag 3 (0x8L): vm.textRes
        flag 4 (0x10L): vm
        flag 5 (0x20L): invalidate all
        flag 6 (0x40L): vm.textRes == 0
        flag 7 (0x80L): vm.textRes != 0
    flag mapping end*/
}
