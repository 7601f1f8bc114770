/*
 * Returns the ViewModelStore of the owner held in ownerDelegate, resolving that Lazy on its first
 * read.
 */
package com.ixlebex.android.fieldreports.home.formList

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class FormListFragmentViewModelsDefault2(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
