package com.ixlebex.android.domain.model

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.feature.admin.models.project.PgfProjectModel

data class BuildProjectModel(
    val pgfProjectModel: PgfProjectModel,
    val dirtySyncStateKeys: List<DownloadSyncStateKey> // Sync State Keys that have sync operations awaiting sync
) {
    /**
     * True while any listed key still awaits sync; false only for an empty list.
     */
    val hasAnyDirtySyncTokens: Boolean
        get() = dirtySyncStateKeys.isNotEmpty()
}
