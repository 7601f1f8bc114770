/*
 * Holds one correspondence attachment as an immutable data class. The companion mapper builds it
 * from stored column values and turns the stored permitted actions into plain enum values. Entries
 * whose enumValue is null are dropped. canEdit then answers only from that filtered list, so every
 * check sees the same set of actions.
 */
package com.ixlebex.pgfoundation.feature.correspondence.models.models

import com.ixlebex.pgfoundation.CorrAttachmentUid
import com.ixlebex.pgfoundation.CorrMessageUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.correspondence.CorrespondencePermittedActions
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.wire_internal.models.correspondence.S3Location

data class CorrAttachmentModel(
    val uid: CorrAttachmentUid,
    val name: String?,
    val isEmbedded: Boolean,
    val urn: URN?,
    val folderUrn: String?,
    val messageId: CorrMessageUid?,
    val permittedActions: List<CorrespondencePermittedActions>,
    val isFailed: Boolean,
    val s3Location: S3Location?,
    val createdBy: OxygenUid?,
    val updatedBy: OxygenUid?,
    val createdAt: AbsoluteDateTime?,
    val updatedAt: AbsoluteDateTime?
) {
    companion object {
        /**
         * Parameters follow the constructor's order one for one. Only permittedActions changes on
         * the way through: with mapNotNull, a stored list of an EDIT entry plus one whose
         * enumValue is null becomes just [EDIT]. The list keeps the order it was stored in.
         */
        fun mapper(
            uid: CorrAttachmentUid,
            name: String?,
            isEmbedded: Boolean,
            urn: URN?,
            folderUrn: String?,
            messageId: CorrMessageUid?,
            permittedActions: List<DbEnum<CorrespondencePermittedActions>>,
            isFailed: Boolean,
            s3Location: S3Location?,
            createdBy: OxygenUid?,
            updatedBy: OxygenUid?,
            createdAt: AbsoluteDateTime?,
            updatedAt: AbsoluteDateTime?
        ): CorrAttachmentModel =
            CorrAttachmentModel(
                uid,
                name,
                isEmbedded,
                urn,
                folderUrn,
                messageId,
                permittedActions.mapNotNull(DbEnum<CorrespondencePermittedActions>::enumValue),
                isFailed,
                s3Location,
                createdBy,
                updatedBy,
                createdAt,
                updatedAt
            )
    }

    /**
     * Returns false for an empty list, which includes the case where every stored action was
     * dropped by mapper.
     */
    fun canEdit() = permittedActions.contains(CorrespondencePermittedActions.EDIT)
}
