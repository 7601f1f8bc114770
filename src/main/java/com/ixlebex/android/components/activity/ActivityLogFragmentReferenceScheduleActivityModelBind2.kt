package com.ixlebex.android.components.activity

import com.ixlebex.android.domain.schedule.ScheduleActivityReferenceModel

/**
 * Callback that ignores the given schedule activity reference.
 */
internal object `ActivityLogFragment$ReferenceScheduleActivityModel$bind$2` :
    Function1<ScheduleActivityReferenceModel, Unit> {
  /**
   * Does nothing with the reference, so calling it has no effect.
   */
  override
      operator fun invoke(it: ScheduleActivityReferenceModel) {
  }
}
