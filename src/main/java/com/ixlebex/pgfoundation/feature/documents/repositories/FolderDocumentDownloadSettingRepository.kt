/*
 * Declares queries over FolderDocumentDownloadSettingModel. Folder settings and document settings
 * share this one model type, and single or batch lookups go by DownloadSettingOwnerUid.
 */
package com.ixlebex.pgfoundation.feature.documents.repositories

import com.ixlebex.pgfoundation.DownloadSettingOwnerUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.documents.models.FolderDocumentDownloadSettingModel

interface FolderDocumentDownloadSettingRepository {
    fun getAllFoldersSetting(): ListQuery<FolderDocumentDownloadSettingModel>

    fun getAllDocumentsSetting(): ListQuery<FolderDocumentDownloadSettingModel>

    fun getDownloadSettingByUid(uid: DownloadSettingOwnerUid): OneQuery<FolderDocumentDownloadSettingModel>

    /**
     * Batch form of the single lookup. It takes any Collection, so callers may pass duplicate
     * uids.
     */
    fun getDownloadSettingsByUids(
        uids: Collection<DownloadSettingOwnerUid>,
    ): ListQuery<FolderDocumentDownloadSettingModel>

    fun all(): ListQuery<FolderDocumentDownloadSettingModel>
}
