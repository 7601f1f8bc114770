package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.RfiResponseUid
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class RfiResponse(
  val uid: RfiResponseUid,
  val rfiUid: RfiUid,
  val text: String,
  val status: String,
  val createdBy: OxygenUid,
  val onBehalf: OxygenUid?,
  val createdAt: AbsoluteDateTime,
  val updatedBy: OxygenUid?,
  val updatedAt: AbsoluteDateTime?,
  val isDeleted: Boolean,
  val isEditable: Boolean,
  val state: String
) {
  /**
   * Maps only columns not stored as is: ids and timestamps become String. Nullable columns
   * reuse non-null adapters, since null passes through without conversion.
   */
  class Adapter(
    val uidAdapter: ColumnAdapter<RfiResponseUid, String>,
    val rfiUidAdapter: ColumnAdapter<RfiUid, String>,
    val createdByAdapter: ColumnAdapter<OxygenUid, String>,
    val onBehalfAdapter: ColumnAdapter<OxygenUid, String>,
    val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    val updatedByAdapter: ColumnAdapter<OxygenUid, String>,
    val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>
  )
}
