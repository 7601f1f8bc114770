/*
 * Adapts an owner-producing lambda to Function0. Every invoke calls the producer again, with no
 * caching.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.log

import androidx.lifecycle.ViewModelStoreOwner

class ScheduleActivityLogFragmentOwner23(
  private val ownerProducer: () -> ViewModelStoreOwner):
    Function0<ViewModelStoreOwner> {
    override operator fun invoke(): ViewModelStoreOwner = ownerProducer()
}
