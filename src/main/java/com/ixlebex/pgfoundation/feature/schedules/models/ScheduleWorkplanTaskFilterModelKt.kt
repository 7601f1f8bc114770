package com.ixlebex.pgfoundation.feature.schedules.models

import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskStatus

/**
 * Tasks with any of these three statuses count as in progress.
 */
internal val inProgressStatuses: Set<ScheduleWorkplanTaskStatus> = setOf(
  ScheduleWorkplanTaskStatus.OPEN,
  ScheduleWorkplanTaskStatus.IN_PROGRESS,
  ScheduleWorkplanTaskStatus.BLOCKED
)

/**
 * Percent0 and Percent100 are left out, so picking all four ranges counts as the whole range even
 * without them.
 */
private val entireRange: Set<PercentageRangeFilter>
  get() = setOf(
    PercentageRangeFilter.Percent0_25,
    PercentageRangeFilter.Percent25_50,
    PercentageRangeFilter.Percent50_75,
    PercentageRangeFilter.Percent75_100
  )

/**
 * Returns an empty set when nothing or the entire range is selected.
 * Otherwise drops the 0% and 100% filters when the adjoining range
 *  filter is already selected.
 */
internal val Set<PercentageRangeFilter>.trimmed: Set<PercentageRangeFilter>
  get() {
    if (this.isEmpty() || this.containsAll(entireRange)) {
      return emptySet()
    }

    val set = this.toMutableSet()

    // For example, {Percent0, Percent0_25} becomes {Percent0_25}, while Percent0 on its own is
    // kept.
    if (this.contains(PercentageRangeFilter.Percent0_25)) {
      set -= PercentageRangeFilter.Percent0
    }

    if (this.contains(PercentageRangeFilter.Percent75_100)) {
      set -= PercentageRangeFilter.Percent100
    }

    return set
  }
