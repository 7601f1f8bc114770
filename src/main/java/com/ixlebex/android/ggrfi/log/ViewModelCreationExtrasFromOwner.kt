/*
 * Resolves CreationExtras for a view model from the caller's producer or the store owner.
 */
package com.ixlebex.android.ggrfi.log

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

public class ViewModelCreationExtrasFromOwner(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
): () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Only a null producer reaches the owner, and only then is the lazy owner forced.
        return extrasProducer?.invoke()
            ?: ownerLazy.value.let { owner ->
                if(owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
            }
    }
}
