/*
 * Calls ownerProducer and casts its result to ViewModelStoreOwner; a null or differently typed
 * result makes the cast throw.
 */
package com.ixlebex.android.fieldreports.home.formList

import androidx.lifecycle.ViewModelStoreOwner

class FormListFragmentViewModelsDefault5(
    private val ownerProducer: () -> Any?
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
