/*
 * Reads and writes the BinaryDownloadOption table through a SqlDriver, converting its type column
 * between a stored string and the domain type with the supplied adapter. Each write notifies
 * listeners on the BinaryDownloadOption table, so Query objects from selectAll re-run.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadDisabledOptionType

public class BinaryDownloadOptionQueries(
    driver: SqlDriver,
    private val BinaryDownloadOptionAdapter: BinaryDownloadOption.Adapter,
) : TransacterImpl(driver) {
    /**
     * Reads only column 0 of each row; a null value there throws, because the decode needs a
     * non-null string.
     */
    public fun selectAll(): Query<BinaryDownloadDisabledOptionType>
        = Query(-69776929, arrayOf("BinaryDownloadOption"), driver, "BinaryDownloadOption.sq", "selectAll", "SELECT * FROM BinaryDownloadOption") { cursor ->
    BinaryDownloadOptionAdapter.typeAdapter.decode(cursor.getString(0)!!) as BinaryDownloadDisabledOptionType
    }

  public fun upsert(option: BinaryDownloadOption) {
    // INSERT OR REPLACE replaces any row that conflicts on a unique key instead of failing.
    driver.execute(-753424235, """INSERT OR REPLACE INTO BinaryDownloadOption (type) VALUES (?)""", 1) {
      bindString(0, BinaryDownloadOptionAdapter.typeAdapter.encode(option.type) as String)
      }.also {
        notifyQueries(-753424235, { emit -> emit("BinaryDownloadOption") })
      }
    }

  public fun deleteAll() {
    // Listeners are notified even when the table was already empty.
    driver.execute(1287489232, """DELETE FROM BinaryDownloadOption""", 0)
      .also {
        notifyQueries(1287489232, { emit -> emit("BinaryDownloadOption") })
      }
    }
}
