/*
 * Holds one assignee of a schedule activity, linked to it by activityId, with an adapter that
 * converts its uid to and from a String.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.ScheduleActivityAssigneeUid

data class ScheduleActivityAssignee(
    val uid: ScheduleActivityAssigneeUid,
    val activityId: String,
    val name: String?,
    val type: String?
) {

  /**
   * Only the uid needs a converter, since every other field is already a String or a nullable
   * String.
   */
  class Adapter(
      val uidAdapter: ColumnAdapter<ScheduleActivityAssigneeUid, String>
  )
}
