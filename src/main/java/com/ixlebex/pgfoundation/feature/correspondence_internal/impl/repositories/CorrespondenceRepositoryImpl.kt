/*
 * Gives the correspondence feature one repository by passing each call on to a thread, message,
 * attachment, settings, type or non-member repository. Reads return the ListQuery or OneQuery that
 * the sub-repository builds, unchanged. The two write calls, createReply and createThread, store
 * nothing in this class. Each wraps its input in a push operation, together with the repository
 * that operation will use, and hands it to a PushOperationConsumer.
 */
package com.ixlebex.pgfoundation.feature.correspondence_internal.impl.repositories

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
import com.ixlebex.pgfoundation.feature.correspondence.repositories.CorrespondenceRepository
import com.ixlebex.pgfoundation.feature.correspondence_internal.push.CreateCorrThreadOperation
import com.ixlebex.pgfoundation.feature.correspondence_internal.push.ReplyToCorrThreadOperation
import com.ixlebex.pgfoundation.sync.push.PushOperationConsumer

/**
 * The consumer comes from a function rather than a stored instance, so each write call asks for
 * the consumer at the moment it runs.
 */
public class CorrespondenceRepositoryImpl(
    private val threadRepositoryImpl: CorrespondenceThreadRepositoryImpl,
    private val messageRepositoryImpl: CorrespondenceMessageRepositoryImpl,
    private val attachmentsRepositoryImpl: CorrespondenceAttachmentsRepositoryImpl,
    private val settingsRepositoryImpl: CorrespondenceSettingsRepositoryImpl,
    private val typesRepositoryImpl: CorrespondenceTypesRepositoryImpl,
    private val nonMembersRepositoryImpl: CorrespondenceNonMembersRepositoryImpl,
    private val pushOperationConsumerProvider: () -> PushOperationConsumer
) : CorrespondenceRepository {
    public override fun getThreads(): ListQuery<CorrThreadModel> =
        threadRepositoryImpl.list()

    public override fun getMessagesBy(threadUid: CorrThreadUid): ListQuery<CorrMessageModel> =
        messageRepositoryImpl.list(threadUid)

    public override fun getAttachmentsBy(messageUid: CorrMessageUid): ListQuery<CorrAttachmentModel> =
        attachmentsRepositoryImpl.list(messageUid)

    public override fun getSettings(): OneQuery<CorrSettingsModel> =
        settingsRepositoryImpl.item()

    /**
     * A uid with no matching thread gives an empty query, so callers must handle that.
     */
    public override fun getThreadForUid(uid: CorrThreadUid): OneQuery<CorrThreadModel> =
        threadRepositoryImpl.withUid(uid)

    public override fun getTypeForUid(uid: CorrTypeUid): OneQuery<CorrTypeModel> =
        typesRepositoryImpl.withUid(uid)

    /**
     * Both this and getThreadsFromView return CorrThreadListModel rows, but they go through
     * different thread-repository queries, threadList and views, so their results may differ.
     */
    public override fun threadList(): ListQuery<CorrThreadListModel> =
        threadRepositoryImpl.threadList()

    public override fun getThreadsFromView(): ListQuery<CorrThreadListModel> =
        threadRepositoryImpl.views()

    public override fun getNonMembers(): ListQuery<CorrNonMembersModel> =
        nonMembersRepositoryImpl.listNonMembers()

    /**
     * The description string passes straight into the operation, and the operation is also given
     * the message repository.
     */
    public override fun createReply(
        operationDescription: String,
        replyCreateable: ReplyToCorrCreatable
    ) {
        // No local rows are written here; the operation only gets the message repository it will
        // need later.
        val operation = ReplyToCorrThreadOperation(
            operationDescription,
            replyCreateable,
            messageRepositoryImpl
        )

        // The provider is called again on every reply, so the operation goes to whichever consumer
        // it returns at that moment.
        pushOperationConsumerProvider().add(operation)
    }

    public override fun createThread(
        operationDescription: String,
        createCreateable: CorrThreadCreatable
    ) {
        // The same pattern as createReply, but the operation gets the thread repository, since it
        // creates a thread rather than a message.
        val operation = CreateCorrThreadOperation(
            operationDescription,
            createCreateable,
            threadRepositoryImpl
        )

        // The provider is also called fresh here, so a thread and a reply sent in a row may go to
        // different consumer instances if the provider returns new ones.
        pushOperationConsumerProvider().add(operation)
    }

    public override fun getTypesList(): ListQuery<CorrTypeModel> =
        typesRepositoryImpl.selectAll()

    /**
     * Unlike getAttachmentsBy, which is keyed by one message uid, this is keyed by a thread uid.
     */
    public override fun allAttachmentsForThread(
        uid: CorrThreadUid
    ): ListQuery<CorrAttachmentModel> = attachmentsRepositoryImpl.attachmentsForThread(uid)
}
