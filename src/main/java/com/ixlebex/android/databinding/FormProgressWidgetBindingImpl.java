/*
 * Concrete binding for form_progress_widget that collects the inflated views into the base class's
 * fields and tracks whether a rebind is pending. The constructor gathers the views into an array,
 * passes them to the base constructor, tags the root and marks the binding dirty. mDirtyFlags is
 * the only mutable state: invalidateAll sets it, hasPendingBindings reads it and executeBindings
 * clears it, each under the instance lock. No variables or observable fields are bound, so a
 * binding pass only resets the flags.
 */
package com.ixlebex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixlebex.alloy.widget.AlloyButtonFlat;
import com.ixlebex.alloy.widget.AlloyButtonSolid;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public class FormProgressWidgetBindingImpl extends FormProgressWidgetBinding  {

    /**
     * Null because the layout has no included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 holds the
        // root, so the ids use 1 to 14 and the array size is 15. For example, R.id.title goes to
        // slot 3, and the private constructor casts bindings[3] and passes it as the title
        // argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.workflow_card_with_blue_shadow, 1);
        sViewsWithIds.put(R.id.barrierGroupFrame, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.space1, 4);
        sViewsWithIds.put(R.id.secondaryTitle, 5);
        sViewsWithIds.put(R.id.space2, 6);
        sViewsWithIds.put(R.id.description, 7);
        sViewsWithIds.put(R.id.space3, 8);
        sViewsWithIds.put(R.id.caption, 9);
        sViewsWithIds.put(R.id.space4, 10);
        sViewsWithIds.put(R.id.callToActionPrimary, 11);
        sViewsWithIds.put(R.id.callToActionSecondary, 12);
        sViewsWithIds.put(R.id.space5, 13);
        sViewsWithIds.put(R.id.callToActionTertiary, 14);
    }
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FormProgressWidgetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FormProgressWidgetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 0 matches onFieldChange, which never has observable fields to react to.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[2]
            , (com.ixlebex.alloy.widget.AlloyButtonSolid) bindings[11]
            , (com.ixlebex.alloy.widget.AlloyButtonSolid) bindings[12]
            , (com.ixlebex.alloy.widget.AlloyButtonFlat) bindings[14]
            , (com.ixlebex.alloy.widget.AlloyTextView) bindings[9]
            , (com.ixlebex.alloy.widget.AlloyTextView) bindings[7]
            , (android.widget.FrameLayout) bindings[0]
            , (com.ixlebex.alloy.widget.AlloyTextView) bindings[5]
            , (android.widget.Space) bindings[4]
            , (android.widget.Space) bindings[6]
            , (android.widget.Space) bindings[8]
            , (android.widget.Space) bindings[10]
            , (android.widget.Space) bindings[13]
            , (com.ixlebex.alloy.widget.AlloyTextView) bindings[3]
            , (android.view.View) bindings[1]
            );
        // Clears the root view's tag before setRootTag stores this binding on the root.
        this.layoutMain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks the whole binding dirty; requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, including the initial -1, means a binding pass still has to run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Nothing is stored; the result is true for every variableId.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding pass; after it, hasPendingBindings returns
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
