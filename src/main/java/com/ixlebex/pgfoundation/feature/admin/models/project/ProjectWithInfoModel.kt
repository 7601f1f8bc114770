/*
 * Immutable value for a project: identifier, name, scope list and MFA-blocked flag, plus image,
 * code, address, last sync and time zone, each of which may be null.
 */
package com.ixlebex.pgfoundation.feature.admin.models.project

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class ProjectWithInfoModel(
    val uid: ProjectUid,
    val name: String,
    val projectScope: List<String>,
    val mfaBlocked: Boolean,
    val imageUrl: String?,
    val projectCode: String?,
    val address: String?,
    val lastSync: AbsoluteDateTime?,
    val projectTimeZone: String?
)
