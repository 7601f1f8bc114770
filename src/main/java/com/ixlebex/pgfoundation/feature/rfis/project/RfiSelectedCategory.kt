package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCategory
import com.ixlebex.pgfoundation.domain.utility.DbEnum

data class RfiSelectedCategory(
  val rfiUid: RfiUid,
  val category: DbEnum<RfiCategory>
) {
  /**
   * Category is stored as a String column; categoryAdapter converts DbEnum to and from it.
   */
  class Adapter(
    val rfiUidAdapter: ColumnAdapter<RfiUid, String>,
    val categoryAdapter: ColumnAdapter<DbEnum<RfiCategory>, String>
  )
}
