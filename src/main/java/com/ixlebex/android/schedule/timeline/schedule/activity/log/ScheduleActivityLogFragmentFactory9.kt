/*
 * Provides the ViewModelProvider.Factory used to create the view model. It draws on the owner's
 * default factory when present, and the fragment's own default factory otherwise.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.log

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ScheduleActivityLogFragmentFactory9(
  private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>):
    Function0<ViewModelProvider.Factory> {
    /**
     * An owner that is not HasDefaultViewModelProviderFactory makes the cast null, so the
     * fragment's factory is returned.
     */
    override operator fun invoke(): ViewModelProvider.Factory =
            (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: fragment.defaultViewModelProviderFactory
}
