/*
 * Converts a wire-level CorrMessageJson into the CorrMessage type used on the storage side,
 * copying fields one to one under the same parameter names that CorrMessageModel.mapper takes. Two
 * values are reshaped on the way: the action enums are wrapped for the database, and a null serial
 * number is stored as 0.
 */
package com.ixlebex.pgfoundation.feature.correspondence.models.models

import com.ixlebex.pgfoundation.feature.correspondence.project.CorrMessage
import com.ixlebex.pgfoundation.utility.toDbEnum
import com.ixlebex.pgfoundation.wire_internal.models.correspondence.CorrMessageJson

class CorrMessageToDbMapper : JsonToDbTypeMapper<CorrMessageJson, CorrMessage> {
    override fun map(json: CorrMessageJson): CorrMessage {
        return CorrMessage(
            uid = json.id,
            threadId = json.threadId,
            subject = json.subject,
            _from = json.from,
            _to = json.to,
            cc = json.cc,
            content = json.content,
            preview = json.preview,
            sentAt = json.sentAt,
            origin = json.origin,
            permittedActions = json.permittedActions.mapTo(ArrayList(10)) { it.toDbEnum() },
            identifier = json.identifier,
            createdBy = json.createdBy,
            updatedBy = json.updatedBy,
            createdAt = json.createdAt,
            updatedAt = json.updatedAt,
            hasAdditionalContent = json.hasAdditionalContent,
            recipients = json.recipients,
            serialIdentifier = json.serialIdentifier ?: 0
        )
    }
}
