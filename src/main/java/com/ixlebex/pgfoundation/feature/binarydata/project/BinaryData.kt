package com.ixlebex.pgfoundation.feature.binarydata.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadPriority
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryResourceRemote
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.network.RequestHeaders

data class BinaryData(
    val uid: BinaryUid,
    val downloadURL: String?,
    val headers: RequestHeaders.Headers?,
    val relativeFilePath: String,
    val ownerUid: String,
    val revision: Long,
    val type: BinaryType,
    val remoteHost: BinaryResourceRemote,
    val initialPriority: BinaryDownloadPriority,
    val parentUid: BinaryUid?,
    val overwritable: Boolean,
    val shouldPurge: Boolean,
    val storageSize: Long?,
    val userCreatedAt: AbsoluteDateTime?,
) {
    /**
     * Supplies a SQLDelight ColumnAdapter for each column whose Kotlin type is not a plain String,
     * Long or Boolean. initialPriority maps to a Long, the rest to text. The adapters take non-null
     * types, so a null headers, parentUid or userCreatedAt column stays null without reaching
     * them.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<BinaryUid, String>,
        val headersAdapter: ColumnAdapter<RequestHeaders.Headers, String>,
        val typeAdapter: ColumnAdapter<BinaryType, String>,
        val remoteHostAdapter: ColumnAdapter<BinaryResourceRemote, String>,
        val initialPriorityAdapter: ColumnAdapter<BinaryDownloadPriority, Long>,
        val parentUidAdapter: ColumnAdapter<BinaryUid, String>,
        val userCreatedAtAdapter : ColumnAdapter<AbsoluteDateTime, String>,
    )
}
