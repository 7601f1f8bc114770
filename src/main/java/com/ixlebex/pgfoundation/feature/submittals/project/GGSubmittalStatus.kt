/*
 * Holds one status row: a uid with a key and value pair.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.GGSubmittalStatusUid

data class GGSubmittalStatus(
    val uid: GGSubmittalStatusUid,
    val key: String,
    val value_: String,
) {
    /**
     * Supplies the conversion between the uid and its String column.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<GGSubmittalStatusUid, String>,
    )
}
