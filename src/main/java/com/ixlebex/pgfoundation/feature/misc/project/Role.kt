package com.ixlebex.pgfoundation.feature.misc.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.RoleUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class Role(
  val uid: RoleUid,
  val name: String,
  val createdAt: AbsoluteDateTime,
  val updatedAt: AbsoluteDateTime,
  val status: String,
  val memberGroupId: OxygenUid?
) {
  /**
   * Converts the uid, both timestamps and the member group id to and from String columns; name and
   * status stay as String.
   */
  class Adapter(
    val uidAdapter: ColumnAdapter<RoleUid, String>,
    val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    val memberGroupIdAdapter: ColumnAdapter<OxygenUid, String>
  )
}
