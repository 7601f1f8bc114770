/*
 * Abstract base for Alloy text input layouts. Turning the layout on or off also sets whether it
 * can take focus. In the tree-wide state pass, only this view is saved by id; the children's state
 * is bundled with the layout's own state through ChildSavedState, and restoring takes these apart
 * again.
 */
package com.ixlebex.alloy.widget

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import com.google.android.material.textfield.TextInputLayout
import com.ixlebex.alloy.state.ChildSavedState
import com.ixlebex.android.alloy.R

abstract class AlloyInputLayout @JvmOverloads constructor(context: Context,
                                                          attrs: AttributeSet? = null,
                                                          defStyle: Int = R.attr.alloyInputLayoutOutline) :
    TextInputLayout(context, attrs, defStyle) {

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // A disabled layout can no longer take focus, and enabling it makes it focusable again.
        isFocusable = enabled
    }

    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable?>?) {
        // Skips the per-id save of the children, whose state goes into ChildSavedState instead.
        dispatchFreezeSelfOnly(container)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable?>) {
        dispatchThawSelfOnly(container)
    }

    public override fun onSaveInstanceState(): Parcelable? {
        return ChildSavedState.onSaveChildInstanceState(this, ChildSavedState(super.onSaveInstanceState())) as ChildSavedState
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Only a ChildSavedState carries child state; any other state goes straight to
        // TextInputLayout.
        if (state is ChildSavedState) {
            super.onRestoreInstanceState(state.parentState)
            ChildSavedState.onRestoreChildInstanceState(this, state)
        } else {
            super.onRestoreInstanceState(state)
        }
    }
}
