package com.ixlebex.android.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

/**
 * Returns the [ViewModelStore] of the owner held by [ownerDelegate].
 *
 * Relies on the same owner delegate as [CreationExtrasSupplier].
 */
class ViewModelStoreSupplier(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
): () -> ViewModelStore {

    /**
     * Reading value forces the lazy owner, so the first call runs its producer and later calls
     * reuse it.
     */
    override fun invoke(): ViewModelStore =
        ownerDelegate.value.viewModelStore
}
