package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.GGSubmittalResponseUid

/**
 * Database row holding one key/value pair; the uid column is stored as String through Adapter.
 */
data class GGSubmittalResponse(
    val uid: GGSubmittalResponseUid,
    val key: String,
    val value_: String
) {
    /**
     * Column adapters used to map the custom-typed columns of this row.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<GGSubmittalResponseUid, String>
    )
}
