/*
 * Immutable project entry with PgfProjectModel's fields except userVersion and lastSync, plus a
 * hasBuild flag.
 */
package com.ixlebex.pgfoundation.feature.admin.models.project

import com.ixlebex.pgfoundation.ProjectUid

data class ProjectListModel(
    val uid: ProjectUid,
    val name: String,
    val projectScope: List<String>,
    val mfaBlocked: Boolean,
    val imageUrl: String?,
    val projectTimeZone: String?,
    val projectCode: String?,
    val address: String?,
    val hasBuild: Boolean
)
