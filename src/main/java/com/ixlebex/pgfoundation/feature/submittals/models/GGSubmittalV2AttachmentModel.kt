/*
 * Holds one attachment of a submittal item, optionally tied to a task, with its file, URN,
 * revision and audit fields; only the download status can be reassigned after construction, and
 * the category is decoded from a string code.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

import com.ixlebex.pgfoundation.GGSubmittalAttachmentUid
import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalTaskUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus

data class GGSubmittalV2AttachmentModel(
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
    val categoryId: CategoryId,
    val urnPage: String?,
    val resourceUrns: String?,
    val createdBy: String?,
    val createdAt: AbsoluteDateTime?,
    val updatedAt: AbsoluteDateTime?,
    val updatedBy: String?,
    val filePath: String?,
    var downloadStatus: BinaryDownloadStatus?,
) {
    /**
     * Each category carries its string code; Unknown carries null so it can stand for an absent
     * code.
     */
    enum class CategoryId(val value: String?) {
        Submission("1"),
        ForReview("2"),
        ReviewResponse("3"),
        FinalResponse("4"),
        Unknown(null);

        companion object {
            /**
             * Returns the first entry whose code equals the input, so "2" gives ForReview and null
             * gives Unknown; an unmatched code such as "7" also falls back to Unknown.
             */
            fun fromString(str: String?) = entries.firstOrNull { it.value == str } ?: Unknown
        }
    }
}
