/*
 * Bundles assignee, company and role UID lists; omitted lists default to empty, not null.
 */
package com.ixlebex.pgfoundation.feature.schedules.models

data class ScheduleUserUids(
  val assigneeUids: List<String> = emptyList(),
  val companyUids: List<String> = emptyList(),
  val roleUids: List<String> = emptyList()
)
