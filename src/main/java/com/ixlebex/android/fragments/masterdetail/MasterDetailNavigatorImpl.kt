/*
 * Drives master/detail navigation through the child back stacks of the two container fragments
 * that a MasterDetail host supplies, reading the containers and split state from the host on every
 * access. Details are added to the detail container's stack. In non-split mode, showing a detail
 * detaches the master, and emptying the detail stack reattaches it. The navigator type chooses
 * whether the detail stack keeps at most one entry or grows as a stack.
 */
package com.ixlebex.android.fragments.masterdetail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.ixlebex.android.fragments.masterdetail.MasterDetailV2Fragment.MasterDetailNavigator.Type

class MasterDetailNavigatorImpl(
    private val masterDetail: MasterDetail,
    private val navigatorType: Type
) : MasterDetailV2Fragment.MasterDetailNavigator {

    private val masterContainer: Fragment
        get() = masterDetail.masterContainer

    private val detailContainer: Fragment
        get() = masterDetail.detailContainer

    private val isSplit: Boolean
        get() = masterDetail.isSplit

    /**
     * Counts are read live on each access, so they reflect pops that popBackStackImmediate has
     * just applied.
     */
    private val detailBackStackCount: Int
        get() = detailContainer.childFragmentManager.backStackEntryCount

    private val masterBackStackCount: Int
        get() = masterContainer.childFragmentManager.backStackEntryCount

    private fun attachMasterContainer() {
        masterDetail.attachMaster()
    }

    private fun detachMasterContainer() {
        masterDetail.detachMaster()
    }

    /**
     * popBackStackImmediate pops synchronously, so a hasDetail() check right after sees the new
     * count; it returns false when the stack is empty.
     */
    private fun popDetail(): Boolean {
        return detailContainer.childFragmentManager.popBackStackImmediate()
    }

    /**
     * A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the detail stack.
     */
    private fun popAllDetails(): Boolean {
        return detailContainer.childFragmentManager.popBackStackImmediate(
            null,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
    }

    override fun hasDetail(): Boolean =
        detailBackStackCount > 0

    override fun hasMaster(): Boolean =
        masterBackStackCount > 0

    /**
     * The container's own view id is used as the slot, so requireView throws if the container has
     * no view yet.
     */
    override fun getCurrentDetailFragment(): Fragment? {
        return detailContainer.childFragmentManager
            .findFragmentById(detailContainer.requireView().id)
    }

    /**
     * Returns true only when the back press was consumed; in split mode with a single detail, the
     * detail stays and the press passes on.
     */
    override fun onBackPress() = when (navigatorType) {
        Type.SingleMasterSingleDetail -> when {
            isSplit -> {
                false
            }
            hasDetail() -> {
                popDetail()
                attachMasterContainer()
                true
            }
            else -> false
        }
        // Example, non-split with two details: the first press pops to one and the master stays
        // detached; the second pops to zero and reattaches the master.
        Type.SingleMasterMultipleDetail -> {
            when {
                hasDetail() -> when {
                    isSplit -> {
                        popDetail()
                        true
                    }
                    else -> {
                        popDetail()
                        if (!hasDetail()) {
                            attachMasterContainer()
                        }
                        true
                    }
                }
                else -> false
            }
        }
    }

    /**
     * Unlike onBackPress, this pops even in split mode, and the single-detail branch attaches the
     * master unconditionally.
     */
    override fun removeDetail() {
        when (navigatorType) {
            Type.SingleMasterSingleDetail -> {
                popDetail()
                attachMasterContainer()
            }

            Type.SingleMasterMultipleDetail -> {
                popDetail()
                if (!hasDetail()) {
                    attachMasterContainer()
                }
            }
        }
    }

    override fun removeAllDetails() {
        when (navigatorType) {
            // This type keeps at most one detail entry, so a single pop empties the stack.
            Type.SingleMasterSingleDetail -> removeDetail()

            Type.SingleMasterMultipleDetail -> {
                popAllDetails()
                attachMasterContainer()
            }
        }
    }

    /**
     * Each master replacement is pushed onto the master back stack, which hasMaster() counts.
     */
    override fun replaceMaster(fragment: Fragment) {
        masterContainer.childFragmentManager.beginTransaction()
            .replace(masterContainer.requireView().id, fragment)
            .addToBackStack(null)
            .commit()
    }

    override fun replaceDetail(fragment: Fragment) {
        val detailFragment = detailContainer.childFragmentManager.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .replace(detailContainer.requireView().id, fragment)

        // The transaction is built first but committed after this pop, so the single-detail stack
        // holds one entry rather than growing.
        when {
            navigatorType == Type.SingleMasterSingleDetail && hasDetail() -> popDetail()
        }

        detailFragment
            .addToBackStack(null)
            .commit()

        // Without a split, the detail takes the whole screen by detaching the master.
        if (!isSplit) {
            detachMasterContainer()
        }
    }
}
