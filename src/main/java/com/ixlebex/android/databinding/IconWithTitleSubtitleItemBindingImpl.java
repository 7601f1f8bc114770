/*
 * Tracks pending work in the mDirtyFlags bit set and writes the item's text when the library runs
 * executeBindings. The constructor maps the views by tag and id, clears the tags and calls
 * invalidateAll, so the first pass always writes both texts. setVm stores the value, sets bit 0x1
 * and asks for a rebind. executeBindings takes and clears the flags under the lock, then reads
 * title and subtitle from vm and sets both text views, passing null when vm is null.
 */
package com.ixlebex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixlebex.android.R;
import com.ixlebex.android.listitem.IconWithTitleSubtitleItem;

/**
 * Writes the vm's title and subtitle into their views whenever vm changes or everything is
 * invalidated. The icon has an id but no expression.
 */
public class IconWithTitleSubtitleItemBindingImpl extends IconWithTitleSubtitleItemBinding {

    /**
     * null because this layout includes no other layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root, title and subtitle take slots 0 to 2 through their tags; the icon takes slot 3.
        sIncludes = null;
        // Only views that have an id but no binding tag go in this map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public IconWithTitleSubtitleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count (root, title, subtitle and icon), matching the indexes read in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IconWithTitleSubtitleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, so onFieldChange has nothing to handle; slot 3 is the icon,
        // slot 2 the subtitle and slot 1 the title.
        super(bindingComponent, root, 0
            , (com.ixlebex.alloy.widget.AlloyImageView) bindings[3]
            , (com.ixlebex.alloy.widget.AlloyTextView) bindings[2]
            , (com.ixlebex.alloy.widget.AlloyTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags used for mapping are cleared once each view has been resolved.
        this.mboundView0.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root view, where the library looks for it on later bind or
        // getBinding calls.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: bit 0x2 marks everything invalid and replaces
                // any bits set before. The 0x3 mask in executeBindings covers it, so all the text
                // is rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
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
            // The cast throws a ClassCastException for a value of another type.
            setVm((IconWithTitleSubtitleItem) variable);
        }
        else {
            // Unknown ids return false, telling the caller that the variable does not belong to
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable IconWithTitleSubtitleItem Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // The OR keeps a pending 0x2 full invalidation.
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners that variable 3, vm, has changed.
        notifyPropertyChanged(3);
        // requestRebind schedules executeBindings and does not run it now.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The empty switch means there are no observable fields, so every change is ignored and
        // false is returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the same lock lets a setVm that arrives during the pass
            // set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmSubtitle = null;
        java.lang.String vmTitle = null;
        IconWithTitleSubtitleItem vm = mVm;

        // After setVm alone, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so both texts are set;
        // after invalidateAll it is 0x2, with the same outcome.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null vm leaves both strings null, so both views get null text.
                if (vm != null) {
                    // read vm.subtitle
                    vmSubtitle = vm.getSubtitle();
                    // read vm.title
                    vmTitle = vm.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, vmSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, vmTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
