package com.ixlebex.pgfoundation.feature.sheets.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.VersionSetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.graphics.Size

/**
 * Equality and hashCode cover every field, so two Sheets differ if any one value differs,
 * including the audit names or sizes. The nullable fields may be absent, unlike the URNs, sizes
 * and timestamps.
 */
data class Sheet(
    val uid: SheetUid,
    val name: String,
    val title: String,
    val isCurrent: Boolean,
    val thumbnailUrn: URN,
    val thumbnailSize: Size,
    val pugUrn: URN,
    val pugSize: Size,
    val createdAt: AbsoluteDateTime,
    val createdBy: String?,
    val createdByName: String?,
    val updatedAt: AbsoluteDateTime,
    val updatedBy: String?,
    val updatedByName: String?,
    val versionSetUid: VersionSetUid,
    val sheetHistoryUid: SheetHistoryUid,
    val aiaKey: String?,
    val aiaSortKey: String?,
    val naturalSortName: String,
    val paperSizeInInches: Size?,
    val pdfSizeInPoints: Size?,
    val sheetCollectionUid: SheetCollectionUid?,
    val disciplineDesignator: String?,
) {
    /**
     * Holds one ColumnAdapter per field whose type is not a plain String or Boolean, in
     * declaration order. The star projections leave the stored and Kotlin types unchecked at this
     * point.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<*, *>,
        val thumbnailUrnAdapter: ColumnAdapter<*, *>,
        val thumbnailSizeAdapter: ColumnAdapter<*, *>,
        val pugUrnAdapter: ColumnAdapter<*, *>,
        val pugSizeAdapter: ColumnAdapter<*, *>,
        val createdAtAdapter: ColumnAdapter<*, *>,
        val updatedAtAdapter: ColumnAdapter<*, *>,
        val versionSetUidAdapter: ColumnAdapter<*, *>,
        val sheetHistoryUidAdapter: ColumnAdapter<*, *>,
        val paperSizeInInchesAdapter: ColumnAdapter<*, *>,
        val pdfSizeInPointsAdapter: ColumnAdapter<*, *>,
        val sheetCollectionUidAdapter: ColumnAdapter<*, *>,
    )
}
