/*
 * Carries one issue list row: required uid, title and status, with optional display id, assignee,
 * code and coordinates.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.GGIssueUid

data class IssueListWithFilters(
    val uid: GGIssueUid,
    val title: String,
    val displayId: Long?,
    val status: String,
    val assignee: String?,
    val code: String?,
    val latitude: Double?,
    val longitude: Double?
)
