/*
 * Writes to the RfiStatusOrder table: upsert encodes both fields through the adapter, and
 * deleteAll clears every row. Each write then notifies listeners of "RfiStatusOrder".
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

public class RfiStatusOrderQueries(
  driver: SqlDriver,
  private val RfiStatusOrderAdapter: RfiStatusOrder.Adapter,
) : TransacterImpl(driver) {
  public fun upsert(order: RfiStatusOrder) {
    driver.execute(869404043,
        """INSERT OR REPLACE INTO RfiStatusOrder (statusName, statusOrder) VALUES (?, ?)""", 2) {
          bindString(0, RfiStatusOrderAdapter.statusNameAdapter.encode(order.statusName))
          // The Int order is widened to Long by its adapter because bindLong takes a Long.
          bindLong(1, RfiStatusOrderAdapter.statusOrderAdapter.encode(order.statusOrder))
        }
    notifyQueries(869404043) { emit ->
      emit("RfiStatusOrder")
    }
  }

  public fun deleteAll() {
    driver.execute(-1482131942, """DELETE FROM RfiStatusOrder""", 0)
    notifyQueries(-1482131942) { emit ->
      emit("RfiStatusOrder")
    }
  }
}
