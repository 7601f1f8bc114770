/*
 * Holds one row of a correspondence thread listing, plus message summary data: message count,
 * sender initials, title, preview, last sent time, hasAttachments and last sender. The companion
 * mapper is the entry point for raw row values; it takes nullable columns and narrows them to the
 * constructor's types. Its parameters are in a different order from the constructor's, since
 * status comes after updatedAt. A caller that passes values by position must follow the mapper's
 * order.
 */
package com.ixlebex.pgfoundation.feature.correspondence.models.models

import com.ixlebex.pgfoundation.CorrThreadUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.correspondence.CorrespondencePermittedActions
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * Define the query model for listing "correspondence_thread" items.
 * */

public class CorrThreadListModel(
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
    val messageCount: Long,
    val initials: String?,
    val title: String?,
    val preview: String?,
    val messageSentAt: AbsoluteDateTime?,
    val hasAttachments: Long,
    val lastMessageFrom: String?
) {
    /**
     * Holds only the mapper factory and keeps no state.
     */
    companion object {
        /**
         * Permitted-action entries whose enumValue() returns null are dropped, so three stored
         * entries with one such entry yield a list of two. A null typeId becomes "", and a null
         * serialIdentifier or hasAttachments becomes 0. The from value is stored as
         * lastMessageFrom. Other values pass through unchanged and are handed to the constructor
         * in its own order, with status moved to fourth place.
         */
        @Suppress("LongParameterList")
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
            isArchived: Boolean,
            typeId: String?,
            serialIdentifier: Int?,
            messageCount: Long,
            initials: String?,
            title: String?,
            preview: String?,
            messageSentAt: AbsoluteDateTime?,
            hasAttachments: Long?,
            from: String?,
        ) = CorrThreadListModel(
            uid,
            subject,
            origin,
            status,
            dueDate,
            restricted,
            permittedActions.mapNotNull { it.enumValue() },
            attachmentsFolder,
            identifier,
            createdBy,
            updatedBy,
            createdAt,
            updatedAt,
            isArchived,
            typeId = typeId ?: "",
            serialIdentifier = serialIdentifier ?: 0,
            messageCount,
            initials,
            title,
            preview,
            messageSentAt,
            hasAttachments ?: 0,
            from
        )
    }
}
