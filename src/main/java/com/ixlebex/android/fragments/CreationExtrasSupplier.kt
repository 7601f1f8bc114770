package com.ixlebex.android.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy

/**
 * Returns the creation extras from [extrasProducer] if it yields any, otherwise the owner's
 * default extras, otherwise empty creation extras.
 */
class CreationExtrasSupplier(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    /**
     * Order matters: an explicit producer wins over the owner's defaults, and an owner without
     * HasDefaultViewModelProviderFactory falls through to CreationExtras.Empty instead of failing
     * the cast.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.let { it() }
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
}
