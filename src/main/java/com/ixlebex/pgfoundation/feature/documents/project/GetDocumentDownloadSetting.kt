/*
 * Holds one document's download setting together with its parent folder, internal version,
 * derivative state and userInitiated flag, as an immutable value whose equality and copy cover all
 * six fields.
 */
package com.ixlebex.pgfoundation.feature.documents.project

import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.documents.models.DownloadSetting
import com.ixlebex.pgfoundation.domain.models.documents.DocumentDerivativeState
import com.ixlebex.pgfoundation.domain.utility.DbEnum

data class GetDocumentDownloadSetting(
    val uid: DocumentUid,
    val setting: DownloadSetting,
    val userInitiated: Boolean,
    val parentFolderUid: FolderUid,
    val internalVersion: Long,
    val derivativeState: DbEnum<DocumentDerivativeState>,
)
