/*
 * Immutable location record whose only non-null field is uid.
 */
package com.ixlebex.pgfoundation.feature.misc.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.GGLocationUid

data class GGLocation(
    val uid: GGLocationUid,
    val parentId: String?,
    val type: String?,
    val name: String?,
    val description: String?,
    val barcode: String?,
    val locationOrder: Long?,
    val documentCount: Long?,
    val areaDefined: Boolean?
) {
    /**
     * Adapter only holds the sqldelight ColumnAdapter that converts GGLocationUid to and from a
     * String column.
     */
    class Adapter(val uidAdapter: ColumnAdapter<GGLocationUid, String>)
}
