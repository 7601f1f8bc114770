/*
 * Binds the collapsed presets cell layout, whose one bound view is the PgfPresetsCellView root,
 * exposed as buttons. A PresetsCellViewModel arrives through setVariable or setVm and is kept in
 * mVm. executeBindings only clears the dirty flags, so no view is written from the model.
 */
package com.ixlebex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixlebex.android.fieldreports.pgf.PresetsCellViewModel;
import com.ixlebex.android.views.pgf.PgfPresetsCellView;

public class PgfElementPresetsCellCollapsedBindingImpl extends PgfElementPresetsCellCollapsedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with all bits set. The constructor's invalidateAll replaces that with 0x2, and
     * executeBindings resets it to 0, which is the value hasPendingBindings tests.
     */
    private long mDirtyFlags = -1L;

    public PgfElementPresetsCellCollapsedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an array with one slot. With no includes and no id
        // map, slot 0 holds the root itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    @Keep
    private PgfElementPresetsCellCollapsedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (PgfPresetsCellView) bindings[0]
            );
        // Clears the tag that the layout put on the root, and setRootTag then links this binding
        // to the root view.
        this.buttons.setTag(null);
        setRootTag(root);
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
        // 3 is the only variable id this binding accepts. Any other id returns false so the caller
        // knows the value was not taken.
        if (3 == variableId) {
            setVm((PresetsCellViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the model in mVm. No dirty bit is set and no rebind is requested here.
     */
    public void setVm(@Nullable PresetsCellViewModel Vm) {
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
