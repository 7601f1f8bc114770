/*
 * Returns a supplier of creation extras that calls the given producer when present. Without one,
 * it resolves the lazy owner and uses its default extras if it provides a default factory, else
 * empty extras.
 */
package com.ixlebex.android.issues.log

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

@Suppress("FunctionName")
internal fun LazyOwnerExtrasProducerAlt(
    extrasProducer: (() -> CreationExtras)?,
    ownerDelegate: Lazy<ViewModelStoreOwner>
): () -> CreationExtras =
    {
        extrasProducer?.invoke() ?: ownerDelegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras
            else CreationExtras.Empty
        }
    }
