/*
 * Models a single submittal review row as an immutable value, and groups the SQLDelight column
 * adapters that convert its custom-typed fields to and from stored column types.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.SubmittalFileGroupUid
import com.ixlebex.pgfoundation.SubmittalPackageUid
import com.ixlebex.pgfoundation.SubmittalReviewResponseUid
import com.ixlebex.pgfoundation.SubmittalReviewUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Only reviewedBy, fileGroupUid and packageUid may be null, while reviewResponseUid is always
 * required; createdBy, reviewedBy and isOfficialReview use plain types, so Adapter has no entry
 * for them.
 */
data class SubmittalReview(
    val uid: SubmittalReviewUid,
    val createdAt: AbsoluteDateTime,
    val createdBy: String,
    val isOfficialReview: Boolean,
    val packageVersion: Int,
    val reviewedBy: String?,
    val fileGroupUid: SubmittalFileGroupUid?,
    val packageUid: SubmittalPackageUid?,
    val reviewResponseUid: SubmittalReviewResponseUid
) {
    /**
     * SQLDelight column adapters: uids and createdAt are stored as String, and packageVersion
     * as Long that is read back as Int.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<SubmittalReviewUid, String>,
        val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val packageVersionAdapter: ColumnAdapter<Int, Long>,
        val fileGroupUidAdapter: ColumnAdapter<SubmittalFileGroupUid, String>,
        val packageUidAdapter: ColumnAdapter<SubmittalPackageUid, String>,
        val reviewResponseUidAdapter: ColumnAdapter<SubmittalReviewResponseUid, String>
    )
}
