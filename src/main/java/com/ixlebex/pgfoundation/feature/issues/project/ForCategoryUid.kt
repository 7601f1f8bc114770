/*
 * Holds a category's identifier and name, with its root causes kept together in one string field.
 */
package com.ixlebex.pgfoundation.feature.issues.project

import com.ixlebex.pgfoundation.TaskRootCauseCategoryUid

data class ForCategoryUid(
    val uid: TaskRootCauseCategoryUid,
    val name: String,
    val rootCausesJson: String
)
