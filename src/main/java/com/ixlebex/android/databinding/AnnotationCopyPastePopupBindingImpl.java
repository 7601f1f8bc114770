/*
 * Supplies the concrete copy/paste popup binding, which has no variables or observable fields, so
 * its rebind cycle only clears dirty flags. The public constructor has mapBindings collect the
 * inflated views into a four-slot array using sViewsWithIds. The private constructor then routes
 * those slots into the superclass button fields. It clears the root's tag, tags the root with this
 * binding and marks everything invalid.
 */
package com.ixlebex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixlebex.alloy.widget.AlloyButtonFlat;
import com.ixlebex.android.R;

public class AnnotationCopyPastePopupBindingImpl extends AnnotationCopyPastePopupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each button's view id to its slot in the bindings array. Slot 0 is left for the
        // layout root, which is why mapBindings is given a size of 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.paste, 1);
        sViewsWithIds.put(R.id.paste_in_place, 2);
        sViewsWithIds.put(R.id.clear, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public AnnotationCopyPastePopupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AnnotationCopyPastePopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the superclass order clear, paste, pasteInPlace: clear is
        // in slot 3, paste in slot 1 and pasteInPlace in slot 2. A local field count of 0 means no
        // observables are tracked.
        super(bindingComponent, root, 0
            , (AlloyButtonFlat) bindings[3]
            , (AlloyButtonFlat) bindings[1]
            , (AlloyButtonFlat) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag the root view carried from inflation before setRootTag stores this
        // binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0, the one flag used here; requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings has reset the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is reported as set, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no binding expressions, so running the bindings amounts to clearing the
            // flags.
            mDirtyFlags = 0;
        }
    }
    // all flags start dirty so the first rebind runs
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
