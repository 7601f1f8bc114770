/*
 * Represents one submittal file group row that links a document to an optional package, and
 * bundles the SQLDelight column adapters that convert its custom uid and timestamp types to and
 * from stored strings.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.SubmittalFileGroupUid
import com.ixlebex.pgfoundation.SubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Only packageUid and createdAt may be null, so a group can exist without a package or a recorded
 * creation time.
 */
data class SubmittalFileGroup(
    val uid: SubmittalFileGroupUid,
    val packageUid: SubmittalPackageUid?,
    val documentUid: DocumentUid,
    val createdAt: AbsoluteDateTime?
) {
    // Column adapters used to map this row's custom types to and from database values.
    class Adapter(
        val uidAdapter: ColumnAdapter<SubmittalFileGroupUid, String>,
        val packageUidAdapter: ColumnAdapter<SubmittalPackageUid, String>,
        val documentUidAdapter: ColumnAdapter<DocumentUid, String>,
        val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>
    )
}
