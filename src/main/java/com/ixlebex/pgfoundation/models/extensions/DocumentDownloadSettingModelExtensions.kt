/*
 * Turns a document download setting model into the folder-document download setting, always
 * marking the owner type as DOCUMENT.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.DownloadSettingOwnerUid
import com.ixlebex.pgfoundation.documents.models.DownloadSettingOwnerType
import com.ixlebex.pgfoundation.feature.documents.project.FolderDocumentDownloadSetting
import com.ixlebex.pgfoundation.feature.documents_internal.impl.models.DocumentDownloadSettingModel

/**
 * The owner uid is rebuilt from the model uid's string, so both carry the same text, and setting
 * and userInitiated pass through unchanged.
 */
fun DocumentDownloadSettingModel.asDatabase(): FolderDocumentDownloadSetting = FolderDocumentDownloadSetting(
    DownloadSettingOwnerUid(uid.uidString),
    setting,
    DownloadSettingOwnerType.DOCUMENT,
    userInitiated
)
