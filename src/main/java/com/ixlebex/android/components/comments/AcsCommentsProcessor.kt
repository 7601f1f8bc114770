/*
 * Turns a stream of comment-screen effects into actions: it loads a destination's comments with
 * their authors' user details, saves or deletes the comment draft, and creates new comments. The
 * processor is itself a function over an effect stream. invoke shares the incoming effects among
 * three transformers, and each one filters a single effect type and emits one action per effect.
 * Repository results are read with blocking calls inside the transformers, so that work runs on
 * whichever scheduler delivers the effects.
 */
package com.ixlebex.android.components.comments

import android.content.Context

import com.ixlebex.android.components.R
import com.ixlebex.android.components.comments.AcsCommentsMobius.Action
import com.ixlebex.android.components.comments.AcsCommentsMobius.Action.DraftCreated
import com.ixlebex.android.components.comments.AcsCommentsMobius.Effect
import com.ixlebex.android.components.comments.AcsCommentsMobius.Effect.CreateComment
import com.ixlebex.android.components.comments.AcsCommentsMobius.Effect.FetchComments
import com.ixlebex.android.components.comments.AcsCommentsMobius.Effect.SaveDraft
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.model.comments.AcsCommentModel
import com.ixlebex.android.domain.model.comments.AcsCommentUserModel
import com.ixlebex.android.domain.model.comments.toPGFmodel
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.android.domain.utils.OperationDescriptionRepository
import com.ixlebex.android.domain.utils.SyncOperationStringProvider
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.models.user.UserStatus
import com.ixlebex.pgfoundation.feature.comments.repositories.CommentRepository
import com.ixlebex.pgfoundation.models.comment.CommentDraftModel
import com.ixlebex.pgfoundation.models.comment.CommentType
import com.ixlebex.pgfoundation.models.mentions.MentionsHelper

import io.reactivex.Observable
import javax.inject.Inject

/**
 * Each instance is bound to one comment thread: the destination identifiers, comment type and user
 * flags passed here scope the repository calls and operation descriptions that the transformers
 * make.
 */
class AcsCommentsProcessor(
    val commentsRepository: CommentRepository,
    val operationDescriptionRepository: OperationDescriptionRepository,
    val usersRepository: UserRepository,
    val projectUid: ProjectUid,
    val destinationUid: String,
    val destinationParentUid: String?,
    val currentUserId: String,
    val commentType: CommentType,
    val useRfiExternalUsers: Boolean,
    val syncOperationStringProvider: SyncOperationStringProvider,
    val context: Context,
) : (Observable<Effect>) -> Observable<out Action> {
    /**
     * Holds the injected, shared dependencies so that callers only supply the per-thread values
     * through create.
     */
    class Factory @Inject constructor(
        private val commentsRepository: CommentRepository,
        private val operationDescriptionRepository: OperationDescriptionRepository,
        private val usersRepository: UserRepository,
        private val syncOperationStringProvider: SyncOperationStringProvider,
        @AppContext private val context: Context,
    ) {
        fun create(
            projectUid: ProjectUid,
            destinationUid: String,
            destinationParentUid: String?,
            currentUserId: String,
            commentType: CommentType,
            useRfiExternalUsers: Boolean,
        ) = AcsCommentsProcessor(
            commentsRepository,
            operationDescriptionRepository,
            usersRepository,
            projectUid,
            destinationUid,
            destinationParentUid,
            currentUserId,
            commentType,
            useRfiExternalUsers,
            syncOperationStringProvider,
            context,
        )
    }

    /**
     * Answers FetchComments with one SetCommentsData action carrying the comment list, the current
     * user and the stored draft text. Because of switchMap, a newer FetchComments replaces the
     * inner stream of an older one.
     */
    private val initList: (Observable<Effect>) -> Observable<Action> = { effects: Observable<Effect> ->
        effects
            .ofType(FetchComments::class.java)
            .switchMap {
                val list = getComments()
                val commentDraft =
                    commentsRepository.byCommentDestination(destinationUid, commentType)
                        .maybe()
                // The rich-text draft is preferred, then plain text, then an empty string. For
                // example, a draft with richText null and text "hi" yields "hi", and no stored
                // draft yields "".
                val draftValue = commentDraft?.richText ?: commentDraft?.text ?: ""
                val currentUser =
                    usersRepository.getGGUserByOxygenUid(OxygenUid(currentUserId)).blockingGet()!!
                Observable.just(
                    Action.SetCommentsData(
                        list,
                        currentUser,
                        draftValue,
                    ),
                )
            }
    }

    private val saveDraft: (Observable<Effect>) -> Observable<Action> = { effects: Observable<Effect> ->
        effects
            .ofType(SaveDraft::class.java)
            .switchMap {
                // An empty draft deletes the stored draft instead of saving an empty one.
                // DraftCreated is emitted after either branch.
                if (it.draft.isEmpty()) {
                    commentsRepository.deleteCommentDraft(destinationUid, commentType)
                } else {
                    // Only the draft text, comment type and destination are set. The two null
                    // arguments are left for the repository to fill or ignore.
                    commentsRepository.saveCommentDraft(
                        CommentDraftModel(
                            null,
                            it.draft,
                            commentType,
                            destinationUid,
                            null,
                        ),
                    )
                }
                Observable.just(DraftCreated)
            }
    }

    private val addComment: (Observable<Effect>) -> Observable<Action> = { effects: Observable<Effect> ->
        effects
            .ofType(CreateComment::class.java)
            .switchMap {
                // Converts the UI comment into the persisted draft model, tagged with this
                // thread's comment type.
                val commentDraft = it.commentCreated.toPGFmodel(commentType)
                // A caller-supplied operation description overrides the one built by
                // getOperationDescription.
                commentsRepository.createComment(
                    it.pushOperationDescriptionOverrideAddComment ?: commentDraft.getOperationDescription(),
                    commentDraft,
                    currentUserId,
                )
                // The list is read again after createComment, so the emitted action carries the
                // thread as read at that point.
                val list = getComments()
                Observable.just(
                    Action.CommentCreated(
                        list,
                        commentDraft,
                    ),
                )
            }
    }

    /**
     * All three transformers receive the same shared effect stream. Their order here only sets the
     * order in which merge subscribes to them.
     */
    private val effectToActionTransformers: List<(Observable<Effect>) -> Observable<Action>> =
        listOf(initList, addComment, saveDraft)

    /**
     * publish subscribes to the upstream effects once and multicasts them to every transformer.
     * Without it, each compose would subscribe to bgEffects separately.
     */
    override fun invoke(bgEffects: Observable<Effect>): Observable<out Action> =
        bgEffects.publish { effects ->
            Observable.merge(
                effectToActionTransformers.map { transformer ->
                    effects.compose(transformer)
                },
            )
        }

    /**
     * Builds the comment models for the destination in repository order and then attaches author
     * details, using one batched user query for all comments.
     */
    private fun getComments(): List<AcsCommentModel> {
        val commentsList = commentsRepository.forDestinationSorted(destinationUid)
            .list()
            .map { comment ->
                val mentionsResult =
                    MentionsHelper.parseMentionsFromJson(comment.text.toString())
                AcsCommentModel(
                    comment.text,
                    mentionsResult.mentions,
                    mentionsResult.replacedBody,
                    comment.createdBy,
                    comment.createdAt,
                    comment.uid.uidString,
                    comment.userCreatedAt,
                )
            }

        // distinct authors of the comments, used to fetch their user records in one call
        val authorUids = commentsList.map { comment ->
            OxygenUid(comment.createdBy)
        }.toSet().toList()
        // Only the first emission of the user query is used, and the call blocks until it arrives.
        val ggUsersList = usersRepository.getAllGGUsersByOxygenUids(
            authorUids,
            useRfiExternalUsers
        ).blockingFirst()

        // Users are keyed by autodeskId, which is matched against each comment's createdBy. If two
        // users share an id, associateBy keeps the last one.
        val usersMap = ggUsersList.associateBy { it.autodeskId }
        commentsList.forEach { comment ->
            val ggUser = usersMap[comment.createdBy]
            // A comment whose author has no matching user record keeps its user field unchanged.
            if (ggUser != null) {
                // The deleted flag comes from UserStatus.DELETED. The not-invited flag is set only
                // when external RFI users are enabled and the status is NOT_INVITED.
                comment.user =
                    AcsCommentUserModel(
                        ggUser.autodeskId,
                        ggUser.formattedName,
                        ggUser.userFirstName,
                        ggUser.userLastName,
                        ggUser.company?.name,
                        ggUser.email,
                        ggUser.photoUrl,
                        ggUser.status == UserStatus.DELETED,
                        useRfiExternalUsers && ggUser.status == UserStatus.NOT_INVITED
                    )
            }
        }
        return commentsList
    }

    /**
     * Builds the sync-operation label for adding a comment, chosen by the draft's destination
     * type. The forms and schedule labels also use destinationParentUid to name the parent record.
     */
    private fun CommentDraftModel.getOperationDescription(): String {
        return when (destinationType) {
            CommentType.FORMS -> syncOperationStringProvider.getAddPropertyToObjectString(
                syncOperationStringProvider.getObjectString(R.string.comment),
                syncOperationStringProvider.getObjectString(R.string.reference_form),
                operationDescriptionRepository.getFormIdentifierName(destinationParentUid),
            )
            // The schedule label is formatted directly from a string resource with the activity
            // name and the schedule name, rather than through syncOperationStringProvider.
            CommentType.SCHEDULE -> context.getString(
                R.string.add_comment_to_activity_on_schedule,
                operationDescriptionRepository.getScheduleActivityName(destinationUid),
                operationDescriptionRepository.getScheduleName(destinationParentUid),
            )
            CommentType.GG_RFI -> syncOperationStringProvider.getAddPropertyToObjectString(
                syncOperationStringProvider.getObjectString(R.string.comment),
                syncOperationStringProvider.getObjectString(R.string.reference_rfi),
                operationDescriptionRepository.getRfiTitle(destinationUid),
            )
            CommentType.GG_ISSUE -> syncOperationStringProvider.getAddPropertyToObjectString(
                syncOperationStringProvider.getObjectString(R.string.comment),
                syncOperationStringProvider.getObjectString(R.string.reference_issue),
                operationDescriptionRepository.getIssueName(destinationUid),
            )
            else -> {
                // Any other destination type gets a generic "add comment" label with an empty
                // object name.
                syncOperationStringProvider.getAddObjectString(
                    syncOperationStringProvider.getObjectString(R.string.comment),
                    "",
                )
            }
        }
    }
}
