/*
 * One stored download setting tied to an owner uid and an owner type, with a userInitiated flag;
 * the nested Adapter supplies the SQLDelight column adapters for its non-primitive fields.
 */
package com.ixlebex.pgfoundation.feature.documents.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.DownloadSettingOwnerUid
import com.ixlebex.pgfoundation.documents.models.DownloadSetting
import com.ixlebex.pgfoundation.documents.models.DownloadSettingOwnerType

/**
 * As a data class, two rows with equal values in all four fields compare equal.
 */
data class FolderDocumentDownloadSetting(
    val uid: DownloadSettingOwnerUid,
    val setting: DownloadSetting,
    val ownerType: DownloadSettingOwnerType,
    val userInitiated: Boolean
) {

    /**
     * The owner uid, setting and ownerType are all stored as Strings. userInitiated needs no adapter.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<DownloadSettingOwnerUid, String>,
        val settingAdapter: ColumnAdapter<DownloadSetting, String>,
        val ownerTypeAdapter: ColumnAdapter<DownloadSettingOwnerType, String>
    )
}
