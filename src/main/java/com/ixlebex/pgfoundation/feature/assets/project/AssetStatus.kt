/*
 * Holds one asset status record as an immutable value, together with the SQLDelight column
 * adapters that map its typed fields to stored String columns.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class AssetStatus(
    val uid: AssetStatusUid,
    val createdAt: AbsoluteDateTime,
    val createdBy: String,
    val description: String?,
    val label: String,
    val bucket: String,
    val color: String?,
    val statusStepSetId: String?,
    val isActive: Boolean?,
    val sortOrder: Long?
) {
    /**
     * Only uid and createdAt have custom types needing conversion; every other field is stored as
     * its plain Kotlin type.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<AssetStatusUid, String>,
        val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>
    )
}
