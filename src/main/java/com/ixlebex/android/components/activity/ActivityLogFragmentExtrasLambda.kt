/*
 * Supplies the CreationExtras for creating a ViewModel. A caller-given producer wins; otherwise
 * the lazily resolved owner's default extras are used; otherwise an empty set.
 */
package com.ixlebex.android.components.activity

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityLogFragmentExtrasLambda(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extrasProducer = extrasProducer
        var extras: CreationExtras? = null
        if (extrasProducer != null) {
            extras = extrasProducer()
            if (extras != null) {
                return extras
            }
        }
        // The lazy owner is read only when no producer was given. An owner that is not a
        // HasDefaultViewModelProviderFactory yields CreationExtras.Empty.
        val owner = ownerDelegate.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
