/*
 * Builds the folder and document download-setting models from raw field values, passing each value
 * positionally to the model's constructor.
 */
package com.ixlebex.pgfoundation.feature.documents_internal.impl.repositories

import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.DownloadSettingOwnerUid
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.documents.models.DownloadSetting
import com.ixlebex.pgfoundation.documents.models.DownloadSettingOwnerType
import com.ixlebex.pgfoundation.domain.models.documents.DocumentDerivativeState
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.documents.models.FolderDocumentDownloadSettingModel
import com.ixlebex.pgfoundation.feature.documents_internal.impl.models.DocumentDownloadSettingModel

/**
 * Each value is passed through unchanged. Because the arguments are positional, their order must
 * match the constructor parameters of FolderDocumentDownloadSettingModel.
 */
internal fun folderDocumentSettingModelMapper(
    uid: DownloadSettingOwnerUid,
    setting: DownloadSetting,
    ownerType: DownloadSettingOwnerType,
    userInitiated: Boolean
): FolderDocumentDownloadSettingModel =
    FolderDocumentDownloadSettingModel(
        uid,
        setting,
        ownerType,
        userInitiated
    )

/**
 * Mirrors the folder mapper, but also carries the parent folder, an internal version and a
 * derivative state.
 */
internal fun documentDownloadSettingModelMapper(
    uid: DocumentUid,
    setting: DownloadSetting,
    userInitiated: Boolean,
    parentFolderUid: FolderUid,
    internalVersion: Long,
    derivativeState: DbEnum<DocumentDerivativeState>
): DocumentDownloadSettingModel {
    // The only change made here is unwrapping derivativeState through enumValue, which is given
    // DocumentDerivativeState.NONE. Every other argument is passed positionally in declaration
    // order.
    return DocumentDownloadSettingModel(
        uid,
        setting,
        userInitiated,
        parentFolderUid,
        internalVersion,
        derivativeState.enumValue(DocumentDerivativeState.NONE)
    )
}
