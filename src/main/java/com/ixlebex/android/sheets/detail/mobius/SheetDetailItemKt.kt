/*
 * Maps a SheetModel to a SheetDetailItem by copying its fields by name and taking the updater user
 * from the caller; the JvmName annotation fixes the Java class name as SheetDetailItemKt.
 */
@file:JvmName("SheetDetailItemKt")

package com.ixlebex.android.sheets.detail.mobius

import com.ixlebex.pgfoundation.feature.admin.models.user.UserModel
import com.ixlebex.pgfoundation.feature.sheets.models.SheetModel

/**
 * The updater comes from the caller rather than the model, so passing null yields an item with no
 * updater.
 */
fun SheetModel.toSheetDetailItem(
    updatedByUser: UserModel?
): SheetDetailItem {
  // collectionEnable is always false here, even when sheetCollectionName is set.
  return SheetDetailItem(
      collectionEnable = false,
      sheetCollectionName = sheetCollectionName,
      name = name,
      title = title,
      versionSetName = versionSetName,
      isCurrent = isCurrent,
      disciplineDesignator = disciplineDesignator,
      disciplineName = disciplineName,
      tags = tags,
      updatedByUser = updatedByUser,
      updatedAt = updatedAt,
      createdAt = createdAt,
      sheetHistoryUid = sheetHistoryUid
  )
}
