/*
 * Returns the ViewModelStore of the owner resolved through ownerDelegate, so the owner is produced
 * on the first call.
 */
package com.ixlebex.android.sheets

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ACSSheetsFragmentViewModelStoreLambda(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
