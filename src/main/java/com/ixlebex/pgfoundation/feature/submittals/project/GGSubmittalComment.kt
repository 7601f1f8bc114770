/*
 * Holds one submittal comment tied to an item through itemId; every field besides the two ids may
 * be null.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.ColumnAdapter

import com.ixlebex.pgfoundation.GGSubmittalCommentUid
import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class GGSubmittalComment(
    val uid: GGSubmittalCommentUid,
    val itemId: GGSubmittalItemUid,
    val body: String?,
    val createdBy: String?,
    val createdAt: AbsoluteDateTime?,
    val updatedAt: AbsoluteDateTime?,
    val updatedBy: String?
) {

    /**
     * Supplies column adapters that map the typed ids and both timestamps to and from String
     * columns.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<GGSubmittalCommentUid, String>,
        val itemIdAdapter: ColumnAdapter<GGSubmittalItemUid, String>,
        val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>
    )
}
