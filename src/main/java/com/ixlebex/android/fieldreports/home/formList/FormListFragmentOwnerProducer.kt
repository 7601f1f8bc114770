/*
 * Wraps an owner-producing lambda as a function object and calls it again on each invoke, without
 * caching the owner.
 */
package com.ixlebex.android.fieldreports.home.formList

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Returns the [ViewModelStoreOwner] supplied by [ownerProducer].
 */
class FormListFragmentOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
