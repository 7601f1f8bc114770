/*
 * Lets SQLDelight read and write RfiCustomAttributePossibleValuesUid as a string column.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object RfiCustomAttributePossibleValuesUidAdapter : ColumnAdapter<RfiCustomAttributePossibleValuesUid, String> {
    /**
     * Wraps whatever text the column holds, so an empty or malformed value still becomes an id.
     */
    override fun decode(databaseValue: String): RfiCustomAttributePossibleValuesUid = RfiCustomAttributePossibleValuesUid(databaseValue)
    override fun encode(value: RfiCustomAttributePossibleValuesUid): String = value.uidString
}
