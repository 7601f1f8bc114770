/*
 * Holds a project uid with its user version; Adapter converts the uid to its string column.
 */
package com.ixlebex.pgfoundation.sqldelight.global

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.ProjectUid

data class ProjectVersion(
  val uid: ProjectUid,
  val userVersion: Long
) {
  class Adapter(
    val uidAdapter: ColumnAdapter<ProjectUid, String>
  )
}
