/*
 * Holds the values for one correspondence thread as an immutable record, with no behaviour beyond
 * what a Kotlin data class generates.
 */
package com.ixlebex.pgfoundation.feature.correspondence.project

import com.ixlebex.pgfoundation.CorrThreadUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.correspondence.CorrespondencePermittedActions
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * Equality, hashCode and copy cover all twenty-three properties, so two instances with the same
 * uid but a different preview or sentAt are unequal. Only uid, restricted, permittedActions,
 * status, isArchived and message_count are declared without a nullable marker.
 */
data class Thread_list_model(
    val uid: CorrThreadUid,
    val subject: String?,
    val origin: String?,
    val dueDate: AbsoluteDateTime?,
    val restricted: Boolean,
    val permittedActions: List<DbEnum<CorrespondencePermittedActions>>,
    val attachmentsFolder: String?,
    val identifier: String?,
    val createdBy: OxygenUid?,
    val updatedBy: OxygenUid?,
    val createdAt: AbsoluteDateTime?,
    val updatedAt: AbsoluteDateTime?,
    val status: String,
    val isArchived: Boolean,
    val typeId: String?,
    val serialIdentifier: Int?,
    val message_count: Long,
    val initials: String?,
    val title: String?,
    val preview: String?,
    val sentAt: AbsoluteDateTime?,
    val has_attachments: Long?,
    val _from: String?
)
