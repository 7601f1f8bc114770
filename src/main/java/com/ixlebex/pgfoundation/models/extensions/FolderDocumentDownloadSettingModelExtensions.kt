/*
 * Maps a folder download-setting model to its database entity.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.feature.documents.models.FolderDocumentDownloadSettingModel
import com.ixlebex.pgfoundation.feature.documents.project.FolderDocumentDownloadSetting

fun FolderDocumentDownloadSettingModel.asDatabase(): FolderDocumentDownloadSetting {
    // Arguments are positional, so uid, setting, ownerType, userInitiated must stay in the entity
    // constructor's order.
    return FolderDocumentDownloadSetting(uid, setting, ownerType, userInitiated)
}
