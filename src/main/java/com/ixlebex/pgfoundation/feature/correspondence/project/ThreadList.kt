/*
 * Holds one correspondence thread as an immutable value, combining the thread's own fields with
 * message summary fields such as count, preview and send time.
 */
package com.ixlebex.pgfoundation.feature.correspondence.project

import com.ixlebex.pgfoundation.CorrThreadUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.correspondence.CorrespondencePermittedActions
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * As a data class, instances compare equal when every constructor field matches, and copy() can
 * change single fields; only uid, restricted, permittedActions, status, isArchived and
 * message_count are non-null, and has_attachments is a nullable Long rather than a Boolean.
 */
data class ThreadList(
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
