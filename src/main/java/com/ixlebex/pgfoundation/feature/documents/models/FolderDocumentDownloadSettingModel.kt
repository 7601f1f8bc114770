/*
 * Holds one download setting together with the uid and type of the owner it applies to, plus a
 * userInitiated flag.
 */
package com.ixlebex.pgfoundation.feature.documents.models

import com.ixlebex.pgfoundation.DownloadSettingOwnerUid
import com.ixlebex.pgfoundation.documents.models.DownloadSetting
import com.ixlebex.pgfoundation.documents.models.DownloadSettingOwnerType

data class FolderDocumentDownloadSettingModel(
    val uid: DownloadSettingOwnerUid,
    val setting: DownloadSetting,
    val ownerType: DownloadSettingOwnerType,
    val userInitiated: Boolean
)
