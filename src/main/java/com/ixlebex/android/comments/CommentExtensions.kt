/*
 * Converts the foundation comment model into the builder-based LegacyComment. UIDs become their
 * string forms, timestamps become DateJson wrappers of Unix milliseconds, and the type and
 * sending-status enums become fixed legacy string codes.
 */
package com.ixlebex.android.comments

import com.ixlebex.android.io.json.datetime.DateJson
import com.ixlebex.pgfoundation.models.comment.CommentListModel
import com.ixlebex.pgfoundation.models.comment.CommentSendingStatus
import com.ixlebex.pgfoundation.models.comment.CommentType
import timber.log.Timber

fun CommentListModel.toLegacy(): LegacyComment =
    LegacyComment.CommentBuilder()
        .uid(uid.uidString)
        .projectUid(projectUid.uidString)
        .type(type.toLegacy())
        .dest(destinationUid)
        .text(text)
        .richText(richText)
        .createdById(createdBy)
        .createdAt(createdAt?.let { DateJson(it.unixMillis()) })
        .userCreatedAt(DateJson(userCreatedAt.unixMillis()))
        .sendingStatus(sendingStatus.toLegacy())
        .build()

/**
 * Each enum case maps to a distinct string except UNKNOWN, which shares "project" with PROJECT.
 */
fun CommentType.toLegacy(): String =
    when(this) {
        CommentType.PROJECT -> "project"
        // TASK is written under the legacy code "punch", not "task".
        CommentType.TASK -> "punch"
        CommentType.SHEET -> "sheet"
        CommentType.RFI -> "rfi"
        // Falls back to the project code with a warning instead of failing, so an unrecognised
        // type still converts.
        CommentType.UNKNOWN -> "project".also { Timber.w("Mapping CommentType.UNKNOWN to PROJECT") }
        CommentType.GG_ISSUE -> "issue"
        CommentType.GG_RFI -> "ggRfi"
        CommentType.SCHEDULE -> "schedule"
        CommentType.FORMS -> "forms"
    }

fun CommentSendingStatus.toLegacy(): String =
    when (this) {
        // The in-progress state maps to "sent_int" and the finished state to "sent_success".
        CommentSendingStatus.SENDING -> "sent_int"
        CommentSendingStatus.SENT -> "sent_success"
    }
