/*
 * Returns the ViewModelStore of the lazily resolved owner; reading ownerDelegate.value here
 * resolves the owner on first access.
 */
package com.ixlebex.android.fieldreports.home.formList

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class FormListFragmentViewModelsDefault10(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
