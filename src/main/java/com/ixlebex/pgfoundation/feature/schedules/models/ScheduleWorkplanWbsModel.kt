/*
 * Holds one WBS node with a nullable parent uid, a name and a child ordinal, all immutable.
 */
package com.ixlebex.pgfoundation.feature.schedules.models

import com.ixlebex.pgfoundation.ScheduleWorkplanWbsUid

public data class ScheduleWorkplanWbsModel(
  public val uid: ScheduleWorkplanWbsUid,
  public val parentUid: ScheduleWorkplanWbsUid?,
  public val name: String,
  public val childOrdinal: Int
)
