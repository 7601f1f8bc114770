/*
 * Immutable row type pairing a project uid and its details with a user version and last sync time.
 */
package com.ixlebex.pgfoundation.sqldelight.global

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Seven optional fields may be null, while mfaBlocked and userVersion are always present.
 */
data class ForUidWithVersionAndInfo(
    val uid: ProjectUid,
    val name: String,
    val projectScope: List<String>,
    val imageUrl: String?,
    val projectTimeZone: String?,
    val projectCode: String?,
    val address: String?,
    val mfaBlocked: Boolean,
    val userVersion: Long,
    val lastSync: AbsoluteDateTime?
)
