/*
 * Reads (type, status, count) rows from a cursor into the caller's shared stats map and returns
 * the sum of the counts.
 */
package com.ixlebex.pgfoundation.repositories

import app.cash.sqldelight.EnumColumnAdapter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType

internal class CurrentDownloadStatsTotal(
    private val typeAdapter: EnumColumnAdapter<BinaryType>,
    private val statusAdapter: EnumColumnAdapter<BinaryDownloadStatus>,
    private val stats: MutableMap<BinaryType, MutableMap<BinaryDownloadStatus, Int>>
) : (SqlCursor) -> QueryResult<Int> {
    override fun invoke(cursor: SqlCursor): QueryResult<Int> {
        var total = 0
        while (cursor.next().value) {
            val type = typeAdapter.decode(cursor.getString(0)!!)
            val status = statusAdapter.decode(cursor.getString(1)!!)
            val count = cursor.getLong(2)!!.toInt()

            // Rows (A, X, 3) and (A, Y, 2) give stats[A] = {X: 3, Y: 2} and a total of 5, and a
            // repeated pair overwrites its count but adds to the total again.
            stats.getOrPut(type) { mutableMapOf() }[status] = count

            total += count
        }
        return QueryResult.Value(total)
    }
}
