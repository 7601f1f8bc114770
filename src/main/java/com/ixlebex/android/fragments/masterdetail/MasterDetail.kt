/*
 * Exposes master and detail containers, split state, and master attach and detach.
 */
package com.ixlebex.android.fragments.masterdetail

import androidx.fragment.app.Fragment

interface MasterDetail {
    fun detachMaster()
    fun attachMaster()

    val masterContainer: Fragment
    val detailContainer: Fragment

    val isSplit: Boolean
}
