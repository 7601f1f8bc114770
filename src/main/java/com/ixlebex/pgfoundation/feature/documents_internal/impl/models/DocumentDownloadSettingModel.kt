/*
 * Holds one document's download setting together with its uid, parent folder uid, internal
 * version, derivative state and whether a user initiated it.
 */
package com.ixlebex.pgfoundation.feature.documents_internal.impl.models

import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.documents.models.DownloadSetting
import com.ixlebex.pgfoundation.domain.models.documents.DocumentDerivativeState

/**
 * Being a data class, two instances are equal only when all six fields match, internalVersion
 * included.
 */
data class DocumentDownloadSettingModel(
    val uid: DocumentUid,
    val setting: DownloadSetting,
    val userInitiated: Boolean,
    val parentFolderUid: FolderUid,
    val internalVersion: Long,
    val derivativeState: DocumentDerivativeState
)
