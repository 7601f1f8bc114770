package com.ixlebex.pgfoundation.feature.packages.project

import app.cash.sqldelight.ColumnAdapter

import com.ixlebex.pgfoundation.DocumentVersionUid
import com.ixlebex.pgfoundation.PackageAssociationUid
import com.ixlebex.pgfoundation.PackageUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class PackageAssociation(
    val uid: PackageAssociationUid,
    val packageUid: PackageUid,
    val createdAt: AbsoluteDateTime,
    val createdBy: String,
    val documentVersionUid: DocumentVersionUid,
) {
    /**
     * Converts the three uid columns and createdAt to and from text; createdBy is
     * a plain string and needs no adapter.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<PackageAssociationUid, String>,
        val packageUidAdapter: ColumnAdapter<PackageUid, String>,
        val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val documentVersionUidAdapter: ColumnAdapter<DocumentVersionUid, String>,
    )
}
