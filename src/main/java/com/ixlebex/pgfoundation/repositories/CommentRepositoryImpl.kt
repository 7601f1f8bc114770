/*
 * Stores project comments and comment drafts through SQLDelight query objects, and turns new
 * comments and form comment read-state changes into push operations. Read methods wrap generated
 * queries in OneQuery or ListQuery, with mapper functions that attach this repository's projectUid
 * and resolve the stored type with CommentType.UNKNOWN as fallback. Creation paths build a
 * creatable with a fresh CommentUid and the current time, pick an operation class from the comment
 * type, and add it to the push consumer fetched from the provider at that moment. Every operation
 * receives this repository, so the sync layer writes results back through it.
 */
package com.ixlebex.pgfoundation.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.CommentUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.sqldelight.asOneQuery
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.comments.project.Comment
import com.ixlebex.pgfoundation.feature.comments.project.CommentDraft
import com.ixlebex.pgfoundation.feature.comments.project.CommentDraftQueries
import com.ixlebex.pgfoundation.feature.comments.project.CommentQueries
import com.ixlebex.pgfoundation.feature.comments.repositories.CommentRepository
import com.ixlebex.pgfoundation.models.comment.CommentDraftModel
import com.ixlebex.pgfoundation.models.comment.CommentListModel
import com.ixlebex.pgfoundation.models.comment.CommentSendingStatus
import com.ixlebex.pgfoundation.models.comment.CommentType
import com.ixlebex.pgfoundation.models.comment.CommentUnreadModel
import com.ixlebex.pgfoundation.models.comment.EntityUrn
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.sync.operations.base.PushOperation
import com.ixlebex.pgfoundation.sync.push.PushOperationConsumer
import com.ixlebex.pgfoundation.sync.push.operations.CommentCreatable
import com.ixlebex.pgfoundation.sync.push.operations.CreateCommentOperation
import com.ixlebex.pgfoundation.sync.push.operations.forms.CreateFormCommentCreatableOperation
import com.ixlebex.pgfoundation.sync.push.operations.forms.CreateFormCommentOperation
import com.ixlebex.pgfoundation.sync.push.operations.forms.FormCommentCreatable
import com.ixlebex.pgfoundation.sync.push.operations.issues.CreateGGIssueCommentOperation
import com.ixlebex.pgfoundation.sync.push.operations.rfis.CreateGGRfiCommentOperation
import com.ixlebex.pgfoundation.sync.push.operations.schedule.CreateScheduleActivityCommentOperation
import com.ixlebex.pgfoundation.sync.push.operations.forms.FormCommentFieldValue
import com.ixlebex.pgfoundation.sync.push.operations.forms.ModifyFormCommentBatchOperation
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreateOperation

/**
 * The push consumer is injected as a provider lambda and invoked on every push, so each call adds
 * to whatever consumer the provider returns at that time. The feature flag store, API environment
 * and download sync state repository are not used directly here; they are only handed on to the
 * type-specific create operations.
 */
class CommentRepositoryImpl(
    projectUid: ProjectUid,
    private val pushOperationConsumerProvider: () -> PushOperationConsumer,
    private val commentQueries: CommentQueries,
    private val commentDraftQueries: CommentDraftQueries,
    private val forgeAPIEnvironment: ForgeAPIEnvironment,
    private val projectFeatureFlagStore: ProjectFeatureFlagsStore,
    private val downloadSyncStateRepository: ProjectDownloadSyncStateRepositoryImpl,
) : ProjectScopedRepository<Comment>(projectUid),
    Upsertable<Comment>,
    Deletable<com.ixlebex.pgfoundation.CommentUid>,
    CommentRepository {
    /**
     * The comment queries double as the transacter this repository reports to its base class.
     */
    override val transacter: Transacter = commentQueries

    override fun upsert(item: Comment) = commentQueries.upsert(item)

    override fun deleteAll() {
        commentQueries.deleteAll()
    }

    override fun deleteByType(type: CommentType) =
        commentQueries.deleteByType(DbEnum.Value(type))

    override fun deleteByUids(uids: List<com.ixlebex.pgfoundation.CommentUid>) {
        // Passes the whole list to the inherited chunkedTransaction helper with deleteMany as the
        // action, unlike delete(List) below, which issues one delete call per uid.
        chunkedTransaction(uids, commentQueries::deleteMany)
    }

    override fun delete(key: com.ixlebex.pgfoundation.CommentUid) {
        commentQueries.delete(key)
    }

    /**
     * Only the sending status of the row changes; createdAt is set separately through
     * updateCreatedAt.
     */
    override fun sentSuccess(uid: com.ixlebex.pgfoundation.CommentUid) =
        commentQueries.setStatus(CommentSendingStatus.SENT, uid)

    /**
     * Calls the single-key delete once per uid in list order; an empty list does nothing.
     */
    fun delete(uids: List<com.ixlebex.pgfoundation.CommentUid>) {
        uids.forEach { delete(it) }
    }

    /**
     * Runs the same deleteByType query as the public override, wrapping the type in DbEnum.Value
     * for the column.
     */
    internal fun delete(type: CommentType) =
        commentQueries.deleteByType(DbEnum.Value(type))

    /**
     * The mapper turns the single matching row, if there is one, into a CommentListModel.
     */
    override fun forUid(uid: com.ixlebex.pgfoundation.CommentUid): OneQuery<CommentListModel> =
        OneQuery(commentQueries.uid(uid, mapper = ::commentListModelMapper))

    override fun forDestinationSorted(destinationUid: String): ListQuery<CommentListModel> =
        ListQuery(
            commentQueries.forDestinationSorted(
                destinationUid = destinationUid,
                mapper = ::commentListModelMapper,
            )
        )

    override fun forProject(): ListQuery<CommentListModel> =
        ListQuery(commentQueries.forProject(mapper = ::commentListModelMapper))

    /**
     * Wraps a single-row query on the given destination with the shared list mapper.
     */
    override fun latestSyncedComment(destinationUid: String): OneQuery<CommentListModel> =
        OneQuery(
            commentQueries.latestSynced(
                destinationUid = destinationUid,
                mapper = ::commentListModelMapper
            )
        )

    override fun byCommentType(commentType: CommentType): ListQuery<CommentListModel> =
        ListQuery(commentQueries.forType(DbEnum.Value(commentType), mapper = ::commentListModelMapper))

    /**
     * Uses the lighter unread mapper, so results carry only uids, destination fields and the
     * unread flag.
     */
    override fun selectAllUnreadForType(
        commentType: CommentType,
    ): ListQuery<CommentUnreadModel> =
        ListQuery(
            commentQueries.selectAllUnreadForType(
                DbEnum.Value(commentType),
                mapper = ::commentUnreadMapper
            )
        )

    /**
     * Parameters follow the column order the generated queries pass to a mapper, so changing a
     * query's selected columns means changing this signature. projectUid is taken from the
     * repository, not the row, and the stored type enum is resolved with UNKNOWN as its fallback.
     */
    private fun commentListModelMapper(
        uid: com.ixlebex.pgfoundation.CommentUid,
        type: DbEnum<CommentType>,
        destinationUid: String,
        text: String?,
        richText: String?,
        createdBy: String,
        userCreatedAt: AbsoluteDateTime,
        createdAt: AbsoluteDateTime?,
        sendingStatus: CommentSendingStatus,
        destinationParentUid: String?,
        isUnread: Boolean?,
    ): CommentListModel = CommentListModel(
        uid = uid,
        projectUid = projectUid,
        type = type.enumValue(CommentType.UNKNOWN),
        destinationUid = destinationUid,
        text = text,
        richText = richText,
        createdBy = createdBy,
        userCreatedAt = userCreatedAt,
        createdAt = createdAt,
        sendingStatus = sendingStatus,
        destinationParentUid = destinationParentUid,
        isUnread = isUnread,
    )

    /**
     * Maps the four-column unread rows; no project, text or status is read for these queries.
     */
    private fun commentUnreadMapper(
        uid: com.ixlebex.pgfoundation.CommentUid,
        destinationUid: String,
        destinationParentUid: String?,
        isUnread: Boolean?,
    ): CommentUnreadModel = CommentUnreadModel(
        uid = uid,
        destinationUid = destinationUid,
        destinationParentUid = destinationParentUid,
        isUnread = isUnread,
    )

    /**
     * Unlike comment rows, the draft's destination type arrives as a plain CommentType, so no
     * DbEnum fallback is applied.
     */
    private fun commentDraftModelMapper(
        destinationUid: String,
        commentDestinationType: CommentType,
        text: String?,
        richText: String?,
        destinationParentUid: String?,
    ): CommentDraftModel =
        CommentDraftModel(
            text = text,
            richText = richText,
            destinationType = commentDestinationType,
            destinationUid = destinationUid,
            destinationParentUid = destinationParentUid,
        )

    // New local comment, still being sent, built from a draft.
    private fun CommentDraftModel.asComment(userId: String): Comment = Comment(
        CommentUid(),
        DbEnum.Value(destinationType),
        destinationUid,
        text,
        richText,
        userId,
        AbsoluteDateTime.now(),
        null,
        null,
        CommentSendingStatus.SENDING,
        destinationParentUid,
        null,
    )

    /**
     * createdAt is always null in the result, even if the Comment carries a value; only
     * commitDraft uses this, on a comment it has just built with a null createdAt.
     */
    private fun Comment.asModel(): CommentListModel = CommentListModel(
        uid = uid,
        projectUid = projectUid,
        type = type.enumValue(CommentType.UNKNOWN),
        destinationUid = destinationUid,
        text = text,
        richText = richText,
        createdBy = createdBy,
        userCreatedAt = userCreatedAt,
        createdAt = null,
        sendingStatus = sendingStatus,
        destinationParentUid = destinationParentUid,
        isUnread = isUnread,
    )

    /**
     * Renames the row's commentDestinationType to the model's destinationType; the other fields
     * copy across unchanged.
     */
    private fun CommentDraft.asModel(): CommentDraftModel = CommentDraftModel(
        text = text,
        richText = richText,
        destinationType = commentDestinationType,
        destinationUid = destinationUid,
        destinationParentUid = destinationParentUid,
    )

    /**
     * Inverse of CommentDraft.asModel, used when saving a draft model back to storage.
     */
    private fun CommentDraftModel.asMdDraft(): CommentDraft = CommentDraft(
        destinationUid = destinationUid,
        commentDestinationType = destinationType,
        text = text,
        richText = richText,
        destinationParentUid = destinationParentUid,
    )

    /**
     * Writes a new SENDING comment locally and returns its model, but queues no push operation and
     * leaves the stored draft in place. Each call mints a new CommentUid, so committing the same
     * draft twice stores two comments.
     */
    override fun commitDraft(userId: String, draft: CommentDraftModel): CommentListModel {
        val comment = draft.asComment(userId)
        upsert(comment)
        return comment.asModel()
    }

    override fun createComment(
        operationDescription: String,
        draft: CommentDraftModel,
        userId: String,
    ): PushOperation {
        // Built fresh from the draft: new uid, the caller's userId as author, userCreatedAt of
        // now, the two nulls left unset, and status SENDING. Nothing is written locally here;
        // storing the comment is left to the operation.
        val commentCreatable = CommentCreatable(
            CommentUid(),
            draft.destinationType,
            draft.destinationUid,
            draft.text,
            draft.richText,
            userId,
            AbsoluteDateTime.now(),
            null,
            null,
            CommentSendingStatus.SENDING,
            draft.destinationParentUid,
        )
        // FORMS, GG_RFI, SCHEDULE and GG_ISSUE each get their own operation with the extra
        // dependencies it needs; every other type, including UNKNOWN, falls through to the generic
        // CreateCommentOperation. For example, a SCHEDULE draft yields
        // CreateScheduleActivityCommentOperation with the download sync state repository passed as
        // syncStateRepository.
        val operation: CreateOperation<Comment, com.ixlebex.pgfoundation.CommentUid, CommentRepositoryImpl, CommentCreatable> =
            when (draft.destinationType) {
                CommentType.FORMS ->
                    CreateFormCommentCreatableOperation(
                        localizedDescription = operationDescription,
                        creatable = commentCreatable,
                        repository = this
                    )

                CommentType.GG_RFI ->
                    CreateGGRfiCommentOperation(
                        localizedDescription = operationDescription,
                        creatable = commentCreatable,
                        projectFeatureFlagStore = projectFeatureFlagStore,
                        repository = this,
                        downloadSyncStateRepository = downloadSyncStateRepository,
                    )

                CommentType.SCHEDULE -> CreateScheduleActivityCommentOperation(
                    localizedDescription = operationDescription,
                    creatable = commentCreatable,
                    repository = this,
                    syncStateRepository = downloadSyncStateRepository,
                )

                CommentType.GG_ISSUE -> CreateGGIssueCommentOperation(
                    localizedDescription = operationDescription,
                    creatable = commentCreatable,
                    repository = this,
                    forgeAPIEnvironment = forgeAPIEnvironment,
                    projectFeatureFlagStore = projectFeatureFlagStore,
                    downloadSyncStateRepository = downloadSyncStateRepository,
                )

                else -> CreateCommentOperation(
                    localizedDescription = operationDescription,
                    creatable = commentCreatable,
                    repository = this
                )
            }
        // The operation is queued first and then returned, so callers can track it while the
        // consumer processes it.
        pushOperationConsumerProvider.invoke().add(operation)
        return operation
    }

    /**
     * Upserts the row as given, without removing any existing draft for the same destination
     * first; saveCommentDraft adds that step.
     */
    fun upsertCommentDraft(item: CommentDraft) {
        commentDraftQueries.upsert(item)
    }

    override fun deleteCommentDraft(
        destinationUid: String,
        commentDestinationType: CommentType
    ) {
        // Drafts are addressed by the pair of destination uid and destination type, so a draft on
        // the same uid with another type is left alone.
        commentDraftQueries.delete(
            destinationUid,
            commentDestinationType
        )
    }

    fun deleteAllCommentDrafts() {
        commentDraftQueries.deleteAll()
    }

    override fun byCommentDestination(
        destinationUid: String,
        commentDestinationType: CommentType
    ): OneQuery<CommentDraftModel> {
        return OneQuery(
            commentDraftQueries.forDestination(
                destinationUid,
                commentDestinationType,
                mapper = ::commentDraftModelMapper
            )
        )
    }

    /**
     * Deleting before upserting means any draft stored for this destination and type pair is
     * replaced, whatever key the upsert matches on. The two steps run as separate calls.
     */
    override fun saveCommentDraft(draft: CommentDraftModel) {
        deleteCommentDraft(
            destinationUid = draft.destinationUid,
            commentDestinationType = draft.destinationType
        )
        upsertCommentDraft(draft.asMdDraft())
    }

    override fun byCommentParentDestination(parentDestinationUid: String): ListQuery<CommentListModel> =
        ListQuery(
            commentQueries.forParentDestination(
                parentDestinationUid,
                mapper = ::commentListModelMapper
            )
        )

    override fun byCommentParentDestinationUnreadStatusOnly(parentDestinationUid: String): ListQuery<CommentUnreadModel> =
        ListQuery(
            commentQueries.forParentDestinationUnreadStatusOnly(
                parentDestinationUid,
                mapper = ::commentUnreadMapper
            )
        )

    /**
     * Turns the generated boolean query into a OneQuery so callers can read or observe whether the
     * parent has any unread comments.
     */
    override fun checkIfParentDestinationHasAnyUnreadComments(parentDestinationUid: String): OneQuery<Boolean> =
        commentQueries.checkIfAnyUnreadExistsForParent(
            parentDestinationUid
        ).asOneQuery()

    /**
     * Both timestamps come from one clock read, so userCreatedAt and createdAt are equal epoch
     * milliseconds. The URN is stored as its string form, and its formUid supplies formId. Only
     * the operation's uid is returned.
     */
    override fun pushFormComment(
        operationDescription: String,
        createdBy: OxygenUid,
        body: String,
        entityUrn: EntityUrn,
    ): OperationUid {
        val now = AbsoluteDateTime.now().unixMillis()
        val item = FormCommentCreatable(
            id = CommentUid(),
            entityUrn = entityUrn.toString(),
            body = body,
            createdBy = createdBy.uidString,
            userCreatedAt = now,
            createdAt = now,
            formId = entityUrn.formUid,
        )
        // The form comment operation is created and queued directly; no local Comment row is
        // written in this method.
        val operation: PushOperation = CreateFormCommentOperation(
            localizedDescription = operationDescription,
            creatable = item,
            repository = this,
        )
        pushOperationConsumerProvider.invoke().add(operation)
        return operation.uid
    }

    /**
     * Builds and queues the same form comment operation as pushFormComment, but returns the
     * operation itself instead of its uid.
     */
    override fun pushFormCommentReturnOperation(
        operationDescription: String,
        createdBy: OxygenUid,
        body: String,
        entityUrn: EntityUrn,
    ): PushOperation {
        // As in pushFormComment, one clock read feeds both timestamps, so they match.
        val now = AbsoluteDateTime.now().unixMillis()
        val item = FormCommentCreatable(
            id = CommentUid(),
            entityUrn = entityUrn.toString(),
            body = body,
            createdBy = createdBy.uidString,
            userCreatedAt = now,
            createdAt = now,
            formId = entityUrn.formUid,
        )
        val operation = CreateFormCommentOperation(
            localizedDescription = operationDescription,
            creatable = item,
            repository = this,
        )
        pushOperationConsumerProvider.invoke().add(operation)
        return operation
    }

    /**
     * Splits the uids into batches of at most 50, with one batch operation each, and returns their
     * uids in batch order. For example, 120 uids give three operations of 50, 50 and 20 comments;
     * an empty list queues nothing and returns an empty list. The formUid string is passed as the
     * entityUrn of the isUnread=false value.
     */
    override fun markFormCommentsAsRead(
        operationDescription: String,
        formUid: String,
        commentUidList: List<com.ixlebex.pgfoundation.CommentUid>,
    ): List<OperationUid> =
        commentUidList.chunked(50) { chunkedUidList ->
            val operation: PushOperation = ModifyFormCommentBatchOperation(
                operationDescription = operationDescription,
                operation = FormCommentFieldValue.FormCommentIsUnreadValue(
                    isUnread = false,
                    entityUrn = formUid,
                ),
                commentUidList = chunkedUidList,
                repository = this,
            )
            // Each batch is queued as soon as it is built, so earlier batches are already queued
            // while later ones are still being built.
            pushOperationConsumerProvider.invoke().add(operation)
            // The label returns this batch's uid from the chunked lambda, not from
            // markFormCommentsAsRead, so it becomes one element of the result list.
            return@chunked operation.uid
        }

    /**
     * Changes only the local row through the markAsRead query; it queues no push operation.
     */
    internal fun markCommentAsRead(commentUid: com.ixlebex.pgfoundation.CommentUid) {
        commentQueries.markAsRead(uid = commentUid)
    }

    /**
     * Writes the given createdAt onto the stored row for the uid, leaving its sending status
     * unchanged.
     */
    internal fun updateCreatedAt(createdAt: AbsoluteDateTime, commentUid: com.ixlebex.pgfoundation.CommentUid) {
        commentQueries.updateCreatedAt(createdAt, commentUid)
    }
}
