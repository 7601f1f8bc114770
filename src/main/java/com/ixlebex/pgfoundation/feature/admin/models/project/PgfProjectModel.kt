/*
 * Immutable record of one project: UID, name, scope strings, an MFA-block flag, a user version,
 * and a nullable image URL, code, address, time zone and last-sync time.
 */
package com.ixlebex.pgfoundation.feature.admin.models.project

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class PgfProjectModel(
    val uid: ProjectUid,
    val name: String,
    val projectScope: List<String>,
    val mfaBlocked: Boolean,
    val imageUrl: String?,
    val projectCode: String?,
    val address: String?,
    val userVersion: Long,
    val lastSync: AbsoluteDateTime?,
    val projectTimeZone: String?
)
