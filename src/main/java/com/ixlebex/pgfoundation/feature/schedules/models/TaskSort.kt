/*
 * Lists the task sort keys, each paired with a fixed string held in value.
 */
package com.ixlebex.pgfoundation.feature.schedules.models

public enum class TaskSort(public val value: String) {
  START_DATE("startDate"),
  NAME("name"),
  ID("id"),
  STATUS("status"),
  ASSIGNEE("assignee"),
  COMPANY("company"),
  ROLE("role"),
  PRIORITY("priority"),
  FINISH_DATE("finishDate"),
  PERCENTAGE("percentage")
}
