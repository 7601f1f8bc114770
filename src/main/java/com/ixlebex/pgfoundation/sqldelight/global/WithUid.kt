/*
 * Immutable value pairing a project's ProjectUid with its descriptive fields and two boolean
 * flags, compared by value.
 */
package com.ixlebex.pgfoundation.sqldelight.global

import com.ixlebex.pgfoundation.ProjectUid

public data class WithUid(
  val uid: ProjectUid,
  val name: String,
  val projectScope: List<String>,
  val imageUrl: String?,
  val projectTimeZone: String?,
  val projectCode: String?,
  val address: String?,
  val mfaBlocked: Boolean,
  val hasBuild: Boolean
)
