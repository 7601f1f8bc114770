/*
 * Holds one submittal custom response whose fields besides uid, including the isActive and
 * isApproval flags, may all be null.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.ColumnAdapter

import com.ixlebex.pgfoundation.GGSubmittalCustomResponseUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class GGSubmittalCustomResponse(
    val uid: GGSubmittalCustomResponseUid,
    val value_: String?,
    val platformId: String?,
    val isActive: Boolean?,
    val categoryId: String?,
    val isApproval: Boolean?,
    val createdBy: String?,
    val createdAt: AbsoluteDateTime?,
    val updatedAt: AbsoluteDateTime?,
    val updatedBy: String?
) {

    /**
     * Only uid and the two timestamps get String column adapters here; the other fields have none
     * in this class.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<GGSubmittalCustomResponseUid, String>,
        val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>
    )
}
