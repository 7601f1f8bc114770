/*
 * Wraps an owner producer as a function object; each invoke calls the producer again, with no
 * caching.
 */
package com.ixlebex.android.sheets

import androidx.lifecycle.ViewModelStoreOwner

class ACSSheetsFragmentViewModelStoreOwnerLambda(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
