/*
 * Holds one row per task root-cause category: its uid, its name and its root causes serialized as
 * one JSON string.
 */
package com.ixlebex.pgfoundation.feature.issues.project

import com.ixlebex.pgfoundation.TaskRootCauseCategoryUid

public data class SelectAllCategories(
  public val uid: TaskRootCauseCategoryUid,
  public val name: String,
  public val rootCausesJson: String,
)
