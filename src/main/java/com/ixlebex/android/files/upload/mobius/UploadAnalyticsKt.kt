/*
 * Maps the domain FolderPermissionLevel onto the analytics library's enum of the same name, which
 * is imported under an alias to avoid the clash. The JvmName fixes the class name Java callers
 * see.
 */
@file:JvmName("UploadAnalyticsKt")

package com.ixlebex.android.files.upload.mobius

import com.evrinex.analyticslib.FolderPermissionLevel as AnalyticsFolderPermissionLevel
import com.ixlebex.pgfoundation.feature.documents.models.FolderPermissionLevel

/**
 * The when is an expression with no else branch, so adding a domain level stops compilation until
 * it is mapped here.
 */
fun FolderPermissionLevel.convertToAnalyticsPermissionLevel(): AnalyticsFolderPermissionLevel {
    return when (this) {
        FolderPermissionLevel.VIEW -> AnalyticsFolderPermissionLevel.VIEW
        FolderPermissionLevel.VIEW_DOWNLOAD -> AnalyticsFolderPermissionLevel.VIEWDOWNLOAD
        FolderPermissionLevel.VIEW_DOWNLOAD_PUBLISH -> AnalyticsFolderPermissionLevel.VIEWDOWNLOADPUBLISH
        FolderPermissionLevel.CREATE -> AnalyticsFolderPermissionLevel.CREATE
        FolderPermissionLevel.EDIT -> AnalyticsFolderPermissionLevel.EDIT
        FolderPermissionLevel.CONTROL -> AnalyticsFolderPermissionLevel.CONTROL
    }
}
