/*
 * Holds one location row and the adapter that converts its typed uid to and from a stored string.
 */
package com.ixlebex.pgfoundation.feature.misc.projectdev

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
    val areaDefined: Boolean?,
) {
    /**
     * Only uid needs converting, and it is the one field that is never null.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<GGLocationUid, String>
    )
}
