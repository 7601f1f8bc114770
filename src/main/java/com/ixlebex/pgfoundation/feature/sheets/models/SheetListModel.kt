/*
 * Carries one sheet's identifiers, names, version info, file paths, search-match flags and markup
 * counts as a single value; as a data class it gets equals, hashCode, copy and componentN built
 * from every constructor property.
 */
package com.ixlebex.pgfoundation.feature.sheets.models

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.graphics.Size

/**
 * Only pdfFilePath is a var, so it can be reassigned on an existing instance, which also changes
 * that instance's equality and hash; the last seven properties default to null, so callers may
 * omit them.
 */
data class SheetListModel(
    val uid: SheetUid,
    val projectUid: ProjectUid,
    val name: String,
    val title: String,
    val isFavorite: Boolean,
    val isRecent: Boolean,
    val sheetHistoryUid: SheetHistoryUid,
    val versionSetName: String,
    val versionCount: Int,
    val pugFilePath: String?,
    var pdfFilePath: String?,
    val thumbnailFilePath: String?,
    val thumbnailSize: Size,
    val matchesName: Boolean,
    val matchesTitle: Boolean,
    val personalMarkupCount: Int,
    val publishedMarkupCount: Int,
    val numSheetTextMatches: Int,
    val aiaKey: String?,
    val hasPTAnnotations: Boolean,
    val assetMarkupsCount: Int,
    val issuanceDate: AbsoluteDateTime? = null,
    val sheetCollectionUid: SheetCollectionUid? = null,
    val sheetCollectionName: String? = null,
    val disciplineDesignator: String? = null,
    val disciplineName: String? = null,
    val tags: List<String>? = null
)
