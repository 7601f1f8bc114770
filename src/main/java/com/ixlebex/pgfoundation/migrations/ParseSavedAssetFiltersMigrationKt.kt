/*
 * Strips the enum type prefix from saved asset filter sort columns.
 */
@file:JvmName("ParseSavedAssetFiltersMigrationKt")

package com.ixlebex.pgfoundation.migrations

import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.domain.utility.execStatement

fun updateSavedFilters(dbDriver: SqlDriver) {
    // After the 15-character AssetSortOrder. prefix, a value ending AssetSortOrder.NAME"} leaves
    // NAME"} and TRIM yields NAME; rows lacking either prefix are untouched.
    dbDriver.execStatement(
        """
        UPDATE foundationDB.AssetFilter
         SET 
         sortOrder = TRIM(SUBSTRING(sortOrder, INSTR(sortOrder, 'AssetSortOrder.') + 15), '"}'),
         sortType = TRIM(SUBSTRING(sortType, INSTR(sortType, 'AssetSortType.') + 14), '"}')
         WHERE sortOrder LIKE '%AssetSortOrder.%' AND sortType LIKE '%AssetSortType.%';
         """.trimIndent()
    )
}
