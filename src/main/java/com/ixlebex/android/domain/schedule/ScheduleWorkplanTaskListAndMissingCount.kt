/*
 * Pairs the resolved task models with the count of requested tasks not found.
 */
package com.ixlebex.android.domain.schedule

public data class ScheduleWorkplanTaskListAndMissingCount(
  public val taskList: List<ScheduleWorkplanTaskReferenceModel>,
  public val tasksMissing: Int,
)
