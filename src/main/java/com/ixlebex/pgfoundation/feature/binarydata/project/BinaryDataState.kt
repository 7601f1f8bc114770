package com.ixlebex.pgfoundation.feature.binarydata.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadPriority
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus

data class BinaryDataState(
    val uid: BinaryUid,
    val status: BinaryDownloadStatus,
    val priority: BinaryDownloadPriority,
    val overwrite: Boolean,
) {
    /**
     * status is stored as text and priority as an integer. Any change to either adapter's encoding
     * must still match values already stored.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<BinaryUid, String>,
        val statusAdapter: ColumnAdapter<BinaryDownloadStatus, String>,
        val priorityAdapter: ColumnAdapter<BinaryDownloadPriority, Long>,
    )
}
