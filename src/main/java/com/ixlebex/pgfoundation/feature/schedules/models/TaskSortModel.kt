/*
 * Pairs a sort key with a direction, and defaults to ascending by start date.
 */
package com.ixlebex.pgfoundation.feature.schedules.models

public data class TaskSortModel(
  val sort: TaskSort = TaskSort.START_DATE,
  val ascending: Boolean = true
)
