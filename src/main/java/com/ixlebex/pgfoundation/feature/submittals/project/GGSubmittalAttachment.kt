package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.GGSubmittalAttachmentUid
import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * One attachment row. Each nullable field may be absent, including itemId, so a row need not
 * belong to an item.
 */
data class GGSubmittalAttachment(
    public val uid: GGSubmittalAttachmentUid,
    public val itemId: GGSubmittalItemUid?,
    public val name: String,
    public val isFileUploaded: Boolean,
    public val url: String?,
    public val asyncState: String?,
    public val uploadUrn: String?,
    public val urn: String?,
    public val urnVersion: Int?,
    public val revisionFolderUrn: String?,
    public val isResponse: Boolean,
    public val revision: Int?,
    public val urnTypeId: String?,
    public val categoryId: String?,
    public val attachmentTypeId: String?,
    public val urnPage: String?,
    public val resourceUrns: String?,
    public val createdBy: String?,
    public val createdAt: AbsoluteDateTime?,
    public val updatedAt: AbsoluteDateTime?,
    public val updatedBy: String?,
    public val isReview: Boolean,
) {
    /**
     * Supplies one ColumnAdapter for each column whose Kotlin type is not a plain stored type: ids and
     * timestamps are stored as text, the Int columns as integers. Adapters are typed on the non-null value even where the
     * field itself is nullable.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<GGSubmittalAttachmentUid, String>,
        val itemIdAdapter: ColumnAdapter<GGSubmittalItemUid, String>,
        val urnVersionAdapter: ColumnAdapter<Int, Long>,
        val revisionAdapter: ColumnAdapter<Int, Long>,
        val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    )
}
