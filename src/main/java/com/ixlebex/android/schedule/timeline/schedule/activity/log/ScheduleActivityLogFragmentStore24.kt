/*
 * Exposes the resolved owner's ViewModelStore. The owner Lazy is not resolved until invoke first
 * reads ownerDelegate.value.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.log

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ScheduleActivityLogFragmentStore24(private val ownerDelegate: Lazy<ViewModelStoreOwner>):
    Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
