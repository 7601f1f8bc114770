/*
 * Holds one spec row with a title, an identifier and nullable audit fields, plus an Adapter of
 * String column conversions.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.GGSubmittalSpecUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class GGSubmittalSpec(
    val uid: GGSubmittalSpecUid,

    val title: String,
    val identifier: String,

    val createdBy: String?,
    val createdAt: AbsoluteDateTime?,
    val updatedAt: AbsoluteDateTime?,
    val updatedBy: String?,
) {
    /**
     * Only the uid and the two timestamps need adapters, because createdBy and updatedBy are
     * already plain strings.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<GGSubmittalSpecUid, String>,
        val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    )
}
