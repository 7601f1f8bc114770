/*
 * Produces CreationExtras for a view model, using what the optional producer returns, or else the
 * extras of the lazily resolved owner.
 */
package com.ixlebex.assets.elephant

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class `AssetsDrawerProvider$special$$inlined$viewModels$default$3`(private val extrasProducer: Function0<CreationExtras>?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override operator fun invoke(): CreationExtras {
        // A null producer or a null result falls through; a non-null result returns early and
        // leaves the owner unresolved.
        extrasProducer?.invoke()?.let { extras ->
            return extras
        }
        // No extras supplied: use the owner's defaults, or none if it has no default factory
        val owner = ownerDelegate.value
        // A Fragment owner implements HasDefaultViewModelProviderFactory and supplies its own
        // extras, while an owner without that interface gets CreationExtras.Empty.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
    }

}
