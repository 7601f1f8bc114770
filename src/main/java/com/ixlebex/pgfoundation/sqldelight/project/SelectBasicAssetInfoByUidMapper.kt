/*
 * Turns one SqlCursor row into any caller-chosen type by reading eight columns by index and
 * passing them to the supplied mapper, decoding column 0 into an AssetUid through the queries'
 * asset adapter.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.AssetUid

private class SelectBasicAssetInfoByUidMapper<out T : Any>(
    private val mapper: (
        uid: AssetUid,
        name: String?,
        clientAssetId: String,
        categoryName: String,
        `package`: String?,
        imagePath: String?,
        sortLevel_1: Long,
        sortLevel_2: Long
    ) -> T,
    private val queries: AssetListsQueries
) : (SqlCursor) -> T {
    override fun invoke(cursor: SqlCursor): T {
        // Columns 0, 2, 3, 6 and 7 are forced non-null, so a null there throws; columns 1, 4 and 5
        // may be null.
        return mapper(
            queries.AssetAdapter.uidAdapter.decode(cursor.getString(0)!!), 
            cursor.getString(1), 
            cursor.getString(2)!!, 
            cursor.getString(3)!!, 
            cursor.getString(4), 
            cursor.getString(5), 
            cursor.getLong(6)!!, 
            cursor.getLong(7)!!
        )
    }
}
