/*
 * Issue filter criteria held as string sets, plus an optional due-date filter defaulting to null.
 */
package com.ixlebex.pgfoundation.filter_shared.models

data class IssuesAnnotationFilter(
    val statusList: Set<String>,
    val categoryUidList: Set<String>,
    val typeUidList: Set<String>,
    val assignedToUidList: Set<String>,

    val dueDateFilter: String? = null
)
