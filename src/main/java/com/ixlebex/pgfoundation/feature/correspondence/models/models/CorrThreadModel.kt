/*
 * Holds one correspondence thread and builds it from nullable stored values through the companion
 * mapper. The mapper turns absent values into defaults, so consumers never see null for the
 * archive flag, type id or serial number. Permitted actions are decoded once in the mapper, and
 * canEdit reads only that decoded list.
 */
package com.ixlebex.pgfoundation.feature.correspondence.models.models

import com.ixlebex.pgfoundation.CorrThreadUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.correspondence.CorrespondencePermittedActions
import com.ixlebex.pgfoundation.domain.utility.DbEnum

data class CorrThreadModel(
    val uid: CorrThreadUid,
    val subject: String?,
    val origin: String?,
    val status: String,
    val dueDate: AbsoluteDateTime?,
    val restricted: Boolean,
    val permittedActions: List<CorrespondencePermittedActions>,
    val attachmentsFolder: String?,
    val identifier: String?,
    val createdBy: OxygenUid?,
    val updatedBy: OxygenUid?,
    val createdAt: AbsoluteDateTime?,
    val updatedAt: AbsoluteDateTime?,
    val isArchived: Boolean,
    val typeId: String,
    val serialIdentifier: Int,
) {
    /**
     * True only if EDIT survived decoding in mapper; entries whose enumValue returned null were
     * dropped there, so an unrecognised action never grants editing.
     */
    fun canEdit(): Boolean = permittedActions.contains(CorrespondencePermittedActions.EDIT)

    companion object {
        // Status comes after updatedAt here, unlike in the constructor, so positional callers must
        // follow this order. A null isArchived becomes false, a null typeId becomes an empty
        // string and a null serialIdentifier becomes 0; for example, inputs (null, null, null)
        // give (false, "", 0).
        fun mapper(
            uid: CorrThreadUid,
            subject: String?,
            origin: String?,
            dueDate: AbsoluteDateTime?,
            restricted: Boolean,
            permittedActions: List<DbEnum<CorrespondencePermittedActions>>,
            attachmentsFolder: String?,
            identifier: String?,
            createdBy: OxygenUid?,
            updatedBy: OxygenUid?,
            createdAt: AbsoluteDateTime?,
            updatedAt: AbsoluteDateTime?,
            status: String,
            isArchived: Boolean?,
            typeId: String?,
            serialIdentifier: Int?,
        ) = CorrThreadModel(
            uid = uid,
            subject = subject,
            origin = origin,
            dueDate = dueDate,
            restricted = restricted,
            permittedActions = permittedActions.mapNotNull { it.enumValue() },
            attachmentsFolder = attachmentsFolder,
            identifier = identifier,
            createdBy = createdBy,
            updatedBy = updatedBy,
            createdAt = createdAt,
            updatedAt = updatedAt,
            status = status,
            isArchived = isArchived == true,
            typeId = typeId ?: "",
            serialIdentifier = serialIdentifier ?: 0,
        )
    }
}
