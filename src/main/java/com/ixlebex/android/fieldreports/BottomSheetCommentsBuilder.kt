/*
 * Builds the comments bottom-sheet model by joining read and unread comments with the given form
 * instances and users. Only comments whose parent instance and author are both known are kept.
 * Unread comments go ahead of read ones, and the combined list is capped at MAX_COMMENTS. Each
 * comment then becomes a display item with a localized title and a mention-parsed body.
 */
package com.ixlebex.android.fieldreports

import com.ixlebex.android.core.extensions.DateTimeExtensions.toDateOnly
import com.ixlebex.android.R
import com.ixlebex.android.fieldreports.comments.bottomsheet.CommentBottomSheetItem
import com.ixlebex.android.fieldreports.home.viewmodel.BottomSheetCommentsViewModel
import com.ixlebex.android.room.entities.FieldReportInstanceEntity
import com.ixlebex.pgfoundation.feature.admin.models.user.UserModel
import com.ixlebex.pgfoundation.models.comment.CommentListModel
import com.ixlebex.pgfoundation.models.mentions.MentionsHelper

/**
 * Upper bound on listed items, counting unread and read comments together.
 */
private const val MAX_COMMENTS = 50

internal class BottomSheetCommentsBuilder(
    private val readComments: List<CommentListModel>,
    private val unreadComments: List<CommentListModel>,
    private val repository: FormRepository
) : Function2<List<UserModel>, List<FieldReportInstanceEntity>, BottomSheetCommentsViewModel> {

    override fun invoke(userModels: List<UserModel>, instances: List<FieldReportInstanceEntity>): BottomSheetCommentsViewModel {
        // Keyed by instance uid; the label falls back from template type name to title to report
        // number, and a repeated uid keeps the last instance's label.
        val formInstanceMap = instances.associate { it.uid to (it.templateTypeName ?: it.title ?: it.reportNum) }
        val userMap = userModels.associate { it.autodeskId.uidString to it.displayName }

        // A comment is dropped when its parent instance or its author is missing from the maps, so
        // the userMap lookups further down always find an entry.
        val filteredReadComments = readComments.filter {
            formInstanceMap.containsKey(it.destinationParentUid) && userMap.containsKey(it.createdBy)
        }

        val filteredUnreadComments = unreadComments.filter {
            formInstanceMap.containsKey(it.destinationParentUid) && userMap.containsKey(it.createdBy)
        }

        // prioritize unread comments first
        val commentListToConvert = filteredUnreadComments.take(MAX_COMMENTS).let {
            // take never returns more than MAX_COMMENTS, so the remainder is never negative; 30
            // unread and 40 read gives 30 + 20, while 60 unread gives 50 + 0.
            it + filteredReadComments.take(MAX_COMMENTS - it.size)
        }

        // countUnreadComments counts every kept unread comment, not only those shown, so 60 unread
        // reports 60 while 50 are listed.
        return BottomSheetCommentsViewModel(
            listComments = commentListToConvert.map {
                val commentedOnTitle = formInstanceMap[it.destinationParentUid]
                // A null text is parsed as an empty string; a null isUnread becomes false and a
                // null createdAt gives a null date.
                val parsedCommentBodyResult = MentionsHelper.parseMentionsFromJson(it.text ?: "")

                CommentBottomSheetItem(
                    uid = it.uid.uidString,
                    destinationUid = it.destinationUid,
                    isUnread = it.isUnread ?: false,
                    createdByName = userMap[it.createdBy] ?: repository.resources.getString(R.string.unknown),
                    createdAtToDateOnly = it.createdAt?.toDateOnly(),
                    commentTitle = repository.resources.getString(R.string.user_x_commented_on_title_y, userMap[it.createdBy], commentedOnTitle),
                    commentBody = parsedCommentBodyResult.replacedBody
                )
            },
            countUnreadComments = filteredUnreadComments.size
        )
    }
}
