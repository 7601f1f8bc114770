package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.GGSubmittalCustomTypeUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class GGSubmittalCustomType(
  val uid: GGSubmittalCustomTypeUid,
  val value_: String,
  val platformId: String?,
  val isActive: Boolean,
  val createdBy: String?,
  val createdAt: AbsoluteDateTime?,
  val updatedAt: AbsoluteDateTime?,
  val updatedBy: String?
) {
  /**
   * Only uid and the two timestamps need adapters, each mapping its Kotlin type to a String column.
   */
  class Adapter(
    val uidAdapter: ColumnAdapter<GGSubmittalCustomTypeUid, String>,
    val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>
  )
}
