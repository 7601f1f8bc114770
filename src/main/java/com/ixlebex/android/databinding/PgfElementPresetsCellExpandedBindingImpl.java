/*
 * Binds the expanded presets cell, mapping three views: the PgfPresetsCellView root at slot 0, an
 * AlloyTextView at slot 1 and the buttons LinearLayout at slot 2. setVm and invalidateAll set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock. If any relevant bit is set, it calls vm.label with the root's Context and writes the
 * result into the text view.
 */
package com.ixlebex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.fieldreports.pgf.PresetsCellViewModel;
import com.ixlebex.android.views.pgf.PgfPresetsCellView;

public class PgfElementPresetsCellExpandedBindingImpl extends PgfElementPresetsCellExpandedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the buttons id at slot 2 of the bindings array, so mapBindings stores that child
        // even though it has no binding expression.
        sViewsWithIds.put(R.id.buttons, 2);
    }
    @NonNull
    private final PgfPresetsCellView mboundView0;
    @NonNull
    private final AlloyTextView mboundView1;

    private long mDirtyFlags = -1L;

    public PgfElementPresetsCellExpandedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 for the root, 1 for the label view, and 2 for buttons through the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    @Keep
    private PgfElementPresetsCellExpandedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            );
        this.mboundView0 = (PgfPresetsCellView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AlloyTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first executeBindings writes the label even if setVm
        // is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setVm((PresetsCellViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable PresetsCellViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 records a vm change and invalidateAll uses 0x2. executeBindings reacts to
            // either one through the 0x3 mask.
            mDirtyFlags |= 0x1L;
        }
        // Announces property id 3, the same id that setVariable routes to setVm.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means that a setVm arriving during the
            // rest of this pass sets a fresh bit and schedules another pass, so the change is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PresetsCellViewModel vm = mVm;
        String vmLabelGetRootGetContext = null;

        // Example: after setVm alone the flags are 0x1, and 0x1 & 0x3 is 1, so the label is read.
        // After invalidateAll they are 0x2, which gives 2, also nonzero.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null vm the label stays null, and null is what gets passed to setText
                // below.
                if (vm != null) {
                    // read vm.label(getRoot().getContext())
                    vmLabelGetRootGetContext = vm.label(getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, vmLabelGetRootGetContext);
        }
    }
}
