/*
 * Pairs a root-cause category's uid and name with its root causes, which are carried as one JSON
 * string.
 */
package com.ixlebex.pgfoundation.feature.issues.project

import com.ixlebex.pgfoundation.TaskRootCauseCategoryUid

data class SelectQueriedCategories(
    val uid: TaskRootCauseCategoryUid,
    val name: String,
    val rootCausesJson: String,
)
