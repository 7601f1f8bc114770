/*
 * Describes one row of the workplan plan table, with one property per column. The nested Adapter
 * supplies a String ColumnAdapter for every column whose Kotlin type SQLite cannot store directly,
 * including the two lists, each kept in a single text column. name, createdBy, updatedBy and
 * syncVersion have no adapter and are stored as they are. scheduleId, updatedAt and updatedBy may
 * be null.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.ColumnAdapter

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.ScheduleUid
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanGroupMemberRole
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanPlanPermittedActions
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * Because this is a data class, equality and copy cover all twelve properties, including
 * syncVersion and both lists.
 */
public data class ScheduleWorkplanPlan(
  public val uid: ScheduleWorkplanPlanUid,
  public val projectId: ProjectUid,
  public val scheduleId: ScheduleUid?,
  public val name: String,
  public val groupMembersRole: DbEnum<ScheduleWorkplanGroupMemberRole>,
  public val createdAt: AbsoluteDateTime,
  public val createdBy: String,
  public val updatedAt: AbsoluteDateTime?,
  public val updatedBy: String?,
  public val permittedActions: List<DbEnum<ScheduleWorkplanPlanPermittedActions>>,
  public val permittedAttributes: List<String>,
  public val syncVersion: Long,
) {
  /**
   * The adapter types are non-null even for the nullable scheduleId and updatedAt, because nulls
   * are bound and read without passing through an adapter, as with endDate in the queries.
   */
  public class Adapter(
    public val uidAdapter: ColumnAdapter<ScheduleWorkplanPlanUid, String>,
    public val projectIdAdapter: ColumnAdapter<ProjectUid, String>,
    public val scheduleIdAdapter: ColumnAdapter<ScheduleUid, String>,
    public val groupMembersRoleAdapter: ColumnAdapter<DbEnum<ScheduleWorkplanGroupMemberRole>,
        String>,
    public val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    public val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    public val permittedActionsAdapter: ColumnAdapter<List<DbEnum<ScheduleWorkplanPlanPermittedActions>>,
        String>,
    public val permittedAttributesAdapter: ColumnAdapter<List<String>, String>,
  )
}
