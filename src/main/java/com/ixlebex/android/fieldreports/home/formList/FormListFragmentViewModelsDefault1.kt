/*
 * Resolves the owner by calling ownerProducer and casting its result to ViewModelStoreOwner; any
 * other result, including null, throws.
 */
package com.ixlebex.android.fieldreports.home.formList

import androidx.lifecycle.ViewModelStoreOwner

class FormListFragmentViewModelsDefault1(
    private val ownerProducer: () -> Any?
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
