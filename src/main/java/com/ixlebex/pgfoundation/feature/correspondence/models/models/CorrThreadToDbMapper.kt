/*
 * Converts a thread received as JSON into the database entity through the JsonToDbTypeMapper
 * interface. A null attachments folder, status or type id becomes an empty string, a null archive
 * flag becomes false and a null serial number becomes 0. Each permitted action is converted with
 * toDbEnum.
 */
package com.ixlebex.pgfoundation.feature.correspondence.models.models

import com.ixlebex.pgfoundation.feature.correspondence.project.CorrThread
import com.ixlebex.pgfoundation.utility.toDbEnum
import com.ixlebex.pgfoundation.wire_internal.models.correspondence.CorrThreadJson

class CorrThreadToDbMapper : JsonToDbTypeMapper<CorrThreadJson, CorrThread> {
    override fun map(json: CorrThreadJson) = CorrThread(
        uid = json.id,
        subject = json.subject,
        origin = json.origin,
        dueDate = json.dueDate,
        restricted = json.restricted,
        permittedActions = json.permittedActions.map { it.toDbEnum() },
        attachmentsFolder = json.attachmentsFolder.orEmpty(),
        identifier = json.identifier,
        createdBy = json.createdBy,
        updatedBy = json.updatedBy,
        createdAt = json.createdAt,
        updatedAt = json.updatedAt,
        status = json.status.orEmpty(),
        isArchived = json.isArchived == true,
        typeId = json.typeId.orEmpty(),
        serialIdentifier = json.serialIdentifier ?: 0,
    )
}
