/*
 * Holds one result row that pairs a project's fields with a user version and an optional last sync
 * time.
 */
package com.ixlebex.pgfoundation.sqldelight.global

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

public data class SelectAllWithVersion(
  val uid: ProjectUid,
  val name: String,
  val projectScope: List<String>,
  val imageUrl: String?,
  val projectTimeZone: String?,
  val projectCode: String?,
  val address: String?,
  val mfaBlocked: Boolean,
  val userVersion: Long,
  val lastSync: AbsoluteDateTime?,
)
