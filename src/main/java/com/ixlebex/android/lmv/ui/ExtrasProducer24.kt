/*
 * Supplies CreationExtras for a view model. It returns the caller's producer result when a
 * producer is given, otherwise the owner's default extras if the owner offers them, otherwise
 * CreationExtras.Empty. The lazy owner is read only when no producer exists.
 */
package com.ixlebex.android.lmv.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

private class ExtrasProducer24 (private val extrasProducer: (() -> CreationExtras)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
