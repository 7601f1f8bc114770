/*
 * Declares read access to task root cause categories as list queries, either all of them or those
 * filtered by a query string.
 */
package com.ixlebex.pgfoundation.feature.issues.repositories

import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.issues.models.task.TaskRootCauseCategoryModel

interface TaskRootCauseCategoryRepository {
    fun queriedRootCauseCategories(query: String) : ListQuery<TaskRootCauseCategoryModel>
    fun rootCauseCategories() : ListQuery<TaskRootCauseCategoryModel>
}
