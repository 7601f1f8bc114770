/*
 * Holds the display data for one sheet in a list as an immutable value that also serves as a
 * SheetCompareItem, and offers a shared EMPTY instance as a placeholder.
 */
package com.ixlebex.android.domain.sheets.model

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * As a data class, equality, hashCode and copy cover all twenty constructor properties; the last
 * four have defaults, so callers must pass the other sixteen.
 */
data class SheetListItem(
    val uid: String,
    val projectUid: String,
    val historySetUid: String,
    val title: String,
    val description: String,
    val historySortName: String,
    val hasDocuments: Boolean,
    val versionCount: Int,
    val versionSetName: String,
    val publishedAnnotationsCount: Int,
    val privateAnnotationsCount: Int,
    val isFavorite: Boolean,
    val aiaKey: String?,
    val thumbnailArgs: SheetResourceArgsModel,
    val hasPTAnnotations: Boolean,
    val hasAssetMarkups: Boolean,
    val issuanceDate: AbsoluteDateTime? = null,
    val collectionName: String? = null,
    val collectionUid: String? = null,
    val isBase: Boolean = false
) : SheetCompareItem() {
    companion object {
        /**
         * A single shared instance that leaves issuanceDate, collectionName and collectionUid null
         * and isBase false; use copy to derive variants instead of building another blank item.
         */
        val EMPTY = SheetListItem(
            uid = "",
            projectUid = "",
            historySetUid = "",
            title = "",
            description = "",
            historySortName = "",
            hasDocuments = false,
            versionCount = 0,
            versionSetName = "",
            publishedAnnotationsCount = 0,
            privateAnnotationsCount = 0,
            isFavorite = false,
            aiaKey = null,
            thumbnailArgs = SheetResourceArgsModel.EMPTY,
            hasPTAnnotations = false,
            hasAssetMarkups = false
        )
    }
}
