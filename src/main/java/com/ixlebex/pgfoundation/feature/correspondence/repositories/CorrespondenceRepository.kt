/*
 * Defines the read and write operations for correspondence: settings, threads, messages,
 * attachments, types and non-members. Reads return OneQuery or ListQuery wrappers rather than
 * loaded data, so callers decide when to run them. Writes take a creatable model plus an operation
 * description string and return nothing.
 */
package com.ixlebex.pgfoundation.feature.correspondence.repositories

import com.ixlebex.pgfoundation.CorrMessageUid
import com.ixlebex.pgfoundation.CorrThreadUid
import com.ixlebex.pgfoundation.CorrTypeUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.correspondence.models.models.CorrAttachmentModel
import com.ixlebex.pgfoundation.feature.correspondence.models.models.CorrMessageModel
import com.ixlebex.pgfoundation.feature.correspondence.models.models.CorrNonMembersModel
import com.ixlebex.pgfoundation.feature.correspondence.models.models.CorrSettingsModel
import com.ixlebex.pgfoundation.feature.correspondence.models.models.CorrThreadCreatable
import com.ixlebex.pgfoundation.feature.correspondence.models.models.CorrThreadListModel
import com.ixlebex.pgfoundation.feature.correspondence.models.models.CorrThreadModel
import com.ixlebex.pgfoundation.feature.correspondence.models.models.CorrTypeModel
import com.ixlebex.pgfoundation.feature.correspondence.models.models.ReplyToCorrCreatable

interface CorrespondenceRepository {
    fun getSettings(): OneQuery<CorrSettingsModel>

    fun getMessagesBy(threadUid: CorrThreadUid): ListQuery<CorrMessageModel>
    fun allAttachmentsForThread(uid: CorrThreadUid): ListQuery<CorrAttachmentModel>
    fun threadList(): ListQuery<CorrThreadListModel>

    fun getNonMembers(): ListQuery<CorrNonMembersModel>
    fun getAttachmentsBy(messageUid: CorrMessageUid): ListQuery<CorrAttachmentModel>

    /**
     * No uid or result comes back from either write, so callers see the new thread or reply only
     * by reading it through the queries in this interface.
     */
    fun createThread(operationDescription: String, createCreateable: CorrThreadCreatable)
    fun createReply(operationDescription: String, replyCreateable: ReplyToCorrCreatable)

    /**
     * Lookups by uid return OneQuery, and their list counterparts return ListQuery over the same
     * model type.
     */
    fun getTypeForUid(uid: CorrTypeUid): OneQuery<CorrTypeModel>
    fun getTypesList(): ListQuery<CorrTypeModel>
    fun getThreadForUid(uid: CorrThreadUid): OneQuery<CorrThreadModel>
    fun getThreads(): ListQuery<CorrThreadModel>
    fun getThreadsFromView(): ListQuery<CorrThreadListModel>
}
