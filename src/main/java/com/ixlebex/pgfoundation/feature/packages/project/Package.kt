package com.ixlebex.pgfoundation.feature.packages.project

import app.cash.sqldelight.ColumnAdapter

import com.ixlebex.pgfoundation.PackageUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class Package(
    val uid: PackageUid,
    val name: String,
    val description: String?,
    val displayId: Long,
    val isLocked: Boolean,
    val createdAt: AbsoluteDateTime,
    val createdBy: String,
    val createdByName: String,
    val updatedAt: AbsoluteDateTime,
    val updatedBy: String,
    val updatedByName: String,
    val resourceCount: Long,
) {
    /**
     * Only the typed columns need an adapter: uid and both timestamps are stored as text.
     * One instance can serve both timestamp parameters.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<PackageUid, String>,
        val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    )
}
