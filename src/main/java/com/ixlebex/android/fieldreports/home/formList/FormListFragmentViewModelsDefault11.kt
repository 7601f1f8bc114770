/*
 * Produces the CreationExtras for a ViewModel lookup, giving caller-supplied extras priority over
 * the owner's defaults.
 */
package com.ixlebex.android.fieldreports.home.formList

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class FormListFragmentViewModelsDefault11(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    // Falls back to the owner's default extras, or to empty extras.
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: ownerDelegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) {
                // Reached only when extrasProducer is null or returns null, so the owner is not
                // resolved from the Lazy before then.
                owner.defaultViewModelCreationExtras
            } else {
                // Owners without a default factory get empty extras, so the result is never null.
                CreationExtras.Empty
            }
        }
}
