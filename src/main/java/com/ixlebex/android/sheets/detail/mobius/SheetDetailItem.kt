/*
 * Immutable value holding one sheet's display fields together with the resolved updater user;
 * toSheetDetailItem builds it from a SheetModel.
 */
package com.ixlebex.android.sheets.detail.mobius

import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.admin.models.user.UserModel

/**
 * collectionEnable is the only field with a default (false); every other field, nullable ones
 * included, must be passed, and data-class equality compares all thirteen fields.
 */
data class SheetDetailItem(
    val collectionEnable: Boolean = false,
    val sheetCollectionName: String?,
    val name: String,
    val title: String,
    val versionSetName: String,
    val isCurrent: Boolean,
    val disciplineDesignator: String?,
    val disciplineName: String?,
    val tags: List<String>?,
    val updatedByUser: UserModel?,
    val updatedAt: AbsoluteDateTime,
    val createdAt: AbsoluteDateTime,
    val sheetHistoryUid: SheetHistoryUid
)
