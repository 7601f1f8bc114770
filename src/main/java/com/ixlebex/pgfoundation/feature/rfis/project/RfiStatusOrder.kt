/*
 * Holds one RfiStatusOrder row, a wrapped status with its integer order. Its Adapter supplies the
 * column adapters that convert these to the stored String and Long.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.ColumnAdapter

import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import com.ixlebex.pgfoundation.domain.utility.DbEnum

public data class RfiStatusOrder(
  public val statusName: DbEnum<RfiStatus>,
  public val statusOrder: Int,
) {
  public class Adapter(
    public val statusNameAdapter: ColumnAdapter<DbEnum<RfiStatus>, String>,
    public val statusOrderAdapter: ColumnAdapter<Int, Long>,
  )
}
