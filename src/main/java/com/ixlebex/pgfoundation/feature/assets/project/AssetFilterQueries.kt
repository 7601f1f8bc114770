/*
 * Runs the SQL for the AssetFilter table through a SqlDriver: one read that hands a row to a
 * caller's mapper or builds an AssetFilter, one upsert and two deletes. Each of the three writes
 * notifies listeners of the AssetFilter table, so an observed Query from selectLastFilter is
 * re-run after it. The uid goes through the adapter's uidAdapter on every bind and read, while the
 * other values are bound and read as they are.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.AssetFilterUid

/**
 * Extends TransacterImpl, so its writes can run inside transactions and reach that class's
 * notifyQueries.
 */
public class AssetFilterQueries(
    driver: SqlDriver,
    private val AssetFilterAdapter: AssetFilter.Adapter
) : TransacterImpl(driver) {
    /**
     * Reads columns by position 0 to 10, so the mapper's parameter order must match the table's
     * column order. A null uid or flag fails at the non-null assertion before the mapper runs. The
     * query watches "AssetFilter", which ties it to the notifications sent by the writes.
     */
    public fun <T : Any> selectLastFilter(mapper: (
        uid: AssetFilterUid,
        categories: String?,
        locations: String?,
        statuses: String?,
        customAttributes: String?,
        sortOrder: String?,
        sortType: String?,
        showOnlyAssetsWithOpenIssues: Boolean,
        listElementType: String?,
        searchQuery: String?,
        additionalData: String?
    ) -> T): Query<T> = Query(-661487010, arrayOf("AssetFilter"), driver, "AssetFilter.sq",
            "selectLastFilter", "SELECT * FROM AssetFilter LIMIT 1") { cursor ->
        mapper(
            AssetFilterAdapter.uidAdapter.decode(cursor.getString(0)!!),
            cursor.getString(1),
            cursor.getString(2),
            cursor.getString(3),
            cursor.getString(4),
            cursor.getString(5),
            cursor.getString(6),
            cursor.getBoolean(7)!!,
            cursor.getString(8),
            cursor.getString(9),
            cursor.getString(10)
        )
    }

    /**
     * Passes the eleven mapped values straight into the AssetFilter constructor, in the same
     * order.
     */
    public fun selectLastFilter(): Query<AssetFilter> = selectLastFilter { uid, categories,
            locations, statuses, customAttributes, sortOrder, sortType,
            showOnlyAssetsWithOpenIssues, listElementType, searchQuery, additionalData ->
        AssetFilter(
            uid,
            categories,
            locations,
            statuses,
            customAttributes,
            sortOrder,
            sortType,
            showOnlyAssetsWithOpenIssues,
            listElementType,
            searchQuery,
            additionalData
        )
    }

    public fun insertNewFilter(
        uid: AssetFilterUid,
        categories: String?,
        locations: String?,
        statuses: String?,
        customAttributes: String?,
        sortOrder: String?,
        sortType: String?,
        showOnlyAssetsWithOpenIssues: Boolean,
        listElementType: String?,
        searchQuery: String?,
        additionalData: String?
    ) {
        // INSERT OR REPLACE lets a row that clashes with an existing key replace it instead of
        // failing. The 11 must match the number of placeholders.
        driver.execute(-1884591765,
            """INSERT OR REPLACE INTO AssetFilter VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""", 11) {
                // Bind indexes start at 0 and follow the VALUES order, which is the table's column
                // order.
                bindString(0, AssetFilterAdapter.uidAdapter.encode(uid))
                bindString(1, categories)
                bindString(2, locations)
                bindString(3, statuses)
                bindString(4, customAttributes)
                bindString(5, sortOrder)
                bindString(6, sortType)
                // SQLDelight's bindBoolean stores the flag as an integer, which cursor.getBoolean
                // turns back into true or false.
                bindBoolean(7, showOnlyAssetsWithOpenIssues)
                bindString(8, listElementType)
                bindString(9, searchQuery)
                bindString(10, additionalData)
            }
        // Runs after the statement, so listeners re-query and see the new row.
        notifyQueries(-1884591765) { emit ->
            emit("AssetFilter")
        }
    }

    /**
     * Removes every row. An empty table is fine, and selectLastFilter then returns no result.
     */
    public fun deleteAllFilters() {
        driver.execute(764763577, """DELETE FROM AssetFilter""", 0)
        notifyQueries(764763577) { emit ->
            emit("AssetFilter")
        }
    }

    /**
     * Matches on the encoded uid, so it must use the same adapter as insertNewFilter. If no row
     * matches, nothing is deleted and listeners are still notified.
     */
    public fun deleteFilter(uid: AssetFilterUid) {
        driver.execute(424899991, """DELETE FROM AssetFilter WHERE uid = ?""", 1) {
            bindString(0, AssetFilterAdapter.uidAdapter.encode(uid))
        }
        notifyQueries(424899991) { emit ->
            emit("AssetFilter")
        }
    }
}
