/*
 * Supplies the CreationExtras for building a view model. An explicit extras producer takes
 * priority, then the owner's default extras, and an empty set when the owner has no defaults.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.log

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ScheduleActivityLogFragmentExtras21(
  private val extrasProducer: (() -> CreationExtras)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>):
    Function0<CreationExtras> {
    /**
     * The lazy owner is resolved only when extrasProducer is null, because the elvis branch runs
     * only then.
     */
    override operator fun invoke(): CreationExtras = extrasProducer?.invoke() ?: when(val owner = ownerDelegate.value) {
            is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
            else -> CreationExtras.Empty
        }
}
