/*
 * Holds one submittal attachment record: the item it belongs to, an optional task, upload status,
 * and URN, revision and audit metadata. The nested Adapter groups the SQLDelight column adapters
 * needed to read and write these typed fields.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.GGSubmittalAttachmentUid
import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalTaskUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Only uid, itemId, name and isFileUploaded are required, so an attachment can exist with no task,
 * URL or URN yet. As a data class, two instances are equal when every one of these twenty fields
 * matches.
 */
data class GGSubmittalV2Attachment(
    val uid: GGSubmittalAttachmentUid,
    val itemId: GGSubmittalItemUid,
    val taskId: GGSubmittalTaskUid?,
    val name: String,
    val isFileUploaded: Boolean,
    val url: String?,
    val asyncState: String?,
    val uploadUrn: String?,
    val urn: String?,
    val urnVersion: Int?,
    val revisionFolderUrn: String?,
    val revision: Int?,
    val urnTypeId: String?,
    val categoryId: String?,
    val urnPage: String?,
    val resourceUrns: String?,
    val createdBy: String?,
    val createdAt: AbsoluteDateTime?,
    val updatedAt: AbsoluteDateTime?,
    val updatedBy: String?,
) {
    /**
     * SQLDelight column adapters, one per field whose column type differs from its Kotlin type.
     * Uids and timestamps map to text, and urnVersion and revision to integers.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<GGSubmittalAttachmentUid, String>,
        val itemIdAdapter: ColumnAdapter<GGSubmittalItemUid, String>,
        val taskIdAdapter: ColumnAdapter<GGSubmittalTaskUid, String>,
        val urnVersionAdapter: ColumnAdapter<Int, Long>,
        val revisionAdapter: ColumnAdapter<Int, Long>,
        val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>
    )
}
