package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.ScheduleUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.SchedulePermittedActions
import com.ixlebex.pgfoundation.domain.utility.DbEnum

data class Schedule(
    val uid: ScheduleUid,
    val projectId: ProjectUid,
    val name: String,
    val type: String,
    val fileUrn: String,
    val folderUrn: String,
    val importStatus: String,
    val dataDate: AbsoluteDateTime?,
    val valid: Boolean,
    val isPublic: Boolean,
    val createdAt: AbsoluteDateTime,
    val createdBy: String,
    val updatedAt: AbsoluteDateTime?,
    val updatedBy: String?,
    val syncVersion: Long,
    val lastViewSyncVersion: Long?,
    val permittedActions: List<DbEnum<SchedulePermittedActions>>,
    val revisionId: String?
) {

  /**
   * Converts fields stored in another form: uids and dates as String, and the whole
   * permitted-action list as one String. dataDate and updatedAt are nullable but their adapters
   * take non-null values, so a null must be handled before these adapters are used.
   */
  class Adapter(
      val uidAdapter: ColumnAdapter<ScheduleUid, String>,
      val projectIdAdapter: ColumnAdapter<ProjectUid, String>,
      val dataDateAdapter: ColumnAdapter<AbsoluteDateTime, String>,
      val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
      val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
      val permittedActionsAdapter: ColumnAdapter<List<DbEnum<SchedulePermittedActions>>, String>
  )
}
