/*
 * Converts an attachment received as CorrAttachmentJson into the CorrAttachment database type.
 * Each field is copied across unchanged, except that the json id fills uid and each wire permitted
 * action is wrapped by toDbEnum.
 */
package com.ixlebex.pgfoundation.feature.correspondence.models.models

import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.domain.models.correspondence.CorrespondencePermittedActions
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrAttachment
import com.ixlebex.pgfoundation.utility.toDbEnum
import com.ixlebex.pgfoundation.wire_internal.models.correspondence.CorrAttachmentJson

internal class CorrAttachmentToDbMapper: JsonToDbTypeMapper<CorrAttachmentJson, CorrAttachment> {
    /**
     * map, not mapNotNull, so every wire action yields exactly one stored entry in the same order;
     * filtering out null enum values happens only when CorrAttachmentModel.mapper reads them back.
     */
    override fun map(json: CorrAttachmentJson): CorrAttachment = with(json) {
            CorrAttachment(
                uid = id,
                name = name,
                isEmbedded = isEmbedded,
                url = urn,
                folderUrn = folderUrn,
                messageId = messageId,
                permittedActions = permittedActions.map(WireEnum<CorrespondencePermittedActions>::toDbEnum),
                isFailed = isFailed,
                s3Location = s3Location,
                createdBy = createdBy,
                updatedBy = updatedBy,
                createdAt = createdAt,
                updatedAt = updatedAt
            )
    }
}
