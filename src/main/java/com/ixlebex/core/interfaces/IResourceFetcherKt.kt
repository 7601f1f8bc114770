/*
 * Builds the CoreArgs used to fetch a sheet's thumbnail for either sheet model; Java code sees it
 * as a static method of IResourceFetcherKt.
 */
@file:JvmName("IResourceFetcherKt")

package com.ixlebex.core.interfaces

import com.ixlebex.android.domain.filesystem.FileItem
import com.ixlebex.android.domain.sheets.model.SheetResourceArgsModel
import com.ixlebex.android.io.filesystem.CoreResourceDownloadFactory
import com.ixlebex.core.interfaces.IResourceFetcher.CoreArgs
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.network.RegionEnvironment

/**
 * For PG, the thumbnail args carry no download of their own. Their source args name the full sheet
 * item with a sheet download built from the title and pugUrl, using an empty URL when pugUrl is
 * null. For GG, the thumbnail path is used directly, with the sheet uid as the owner id.
 */
fun SheetResourceArgsModel.thumbnailCoreArgs(environment: RegionEnvironment): CoreArgs =
    when (this) {
        is SheetResourceArgsModel.PG ->
            CoreArgs.PG(
                FileItem.newSheetThumbItem(projectUid.uidString, sheetUid.uidString),
                null,
                CoreArgs.PG(
                    FileItem.newSheetItem(projectUid.uidString, sheetUid.uidString),
                    CoreResourceDownloadFactory(environment).createResourceDownloadSheet(
                        FileItem.newSheetItem(projectUid.uidString, sheetUid.uidString),
                        title,
                        pugUrl ?: "",
                        null
                    )
                )
            )
        is SheetResourceArgsModel.GG -> CoreArgs.GG(
            thumbRelativePath,
            BinaryType.SHEET_THUMBNAIL,
            sheetUid.uidString,
            projectUid.uidString
        )
    }
