/*
 * Models one stored sheet as an immutable value: its identity and names, preview images with their
 * sizes, creation and update audit data, version and history links, sort keys, and optional print
 * sizes, collection and discipline. The nested Adapter groups the SQLDelight ColumnAdapters that
 * turn each typed field into a String column and back. Nullable fields such as paperSizeInInches
 * reuse the same non-null Size adapter type as the required thumbnail and pug sizes.
 */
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
 * Equality compares every constructor property, so two Sheets with the same uid but different
 * updatedAt are not equal. naturalSortName is required, while aiaKey and aiaSortKey may be null.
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
     * declaration order. Every column is stored as text.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<SheetUid, String>,
        val thumbnailUrnAdapter: ColumnAdapter<URN, String>,
        val thumbnailSizeAdapter: ColumnAdapter<Size, String>,
        val pugUrnAdapter: ColumnAdapter<URN, String>,
        val pugSizeAdapter: ColumnAdapter<Size, String>,
        val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val versionSetUidAdapter: ColumnAdapter<VersionSetUid, String>,
        val sheetHistoryUidAdapter: ColumnAdapter<SheetHistoryUid, String>,
        val paperSizeInInchesAdapter: ColumnAdapter<Size, String>,
        val pdfSizeInPointsAdapter: ColumnAdapter<Size, String>,
        val sheetCollectionUidAdapter: ColumnAdapter<SheetCollectionUid, String>,
    )
}
