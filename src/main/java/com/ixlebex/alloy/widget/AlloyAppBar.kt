/*
 * An abstract AppBarLayout whose subclass supplies the toolbar; switching enableScrollBehavior
 * turns the toolbar's scroll behaviour on or off. Child views do not save state into the shared
 * container by their ids. Instead, their state is packed into this bar's own saved state through
 * ChildSavedState and unpacked on restore, so two bars with the same child ids keep separate
 * state.
 */
package com.ixlebex.alloy.widget

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import com.google.android.material.appbar.AppBarLayout
import com.ixlebex.alloy.state.ChildSavedState
import com.ixlebex.android.alloy.R

/**
 * A custom AppBarLayout used to Implement Alloy's Scrolling header functionality
 */
abstract class AlloyAppBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.alloyAppBar
) : AppBarLayout(context, attrs, defStyle) {

    protected abstract val toolbar: AlloyToolbarInternal

    /**
     * The initial false is written to the backing field without running this setter, so the
     * toolbar is only called on later assignments.
     */
    var enableScrollBehavior: Boolean = false
        set(value) {
            field = value
            if (value) {
                toolbar.enableScrollBehavior()
            } else {
                toolbar.disableScrollBehavior()
            }
        }

    /**
     * Freezing only this view keeps children out of the container; their state travels inside the
     * Parcelable built in onSaveInstanceState.
     */
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>?) {
        dispatchFreezeSelfOnly(container)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    override fun onSaveInstanceState(): Parcelable {
        return ChildSavedState.onSaveChildInstanceState(this, ChildSavedState(super.onSaveInstanceState())) as ChildSavedState
    }

    /**
     * States not made by this class go straight to the superclass with no child restore.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is ChildSavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.parentState)
        ChildSavedState.onRestoreChildInstanceState(this, state)
    }
}
