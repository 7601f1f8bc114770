/*
 * Models one inline mention in two forms: displayText, a start character plus the visible name,
 * and richText, the stored markup that MENTION_PATTERN parses back into type, id and text. The
 * companion factories build both forms from a user, a document, or a history-set uid and label.
 * readableStartIndex is set separately after construction through a chainable setter, recording
 * where displayText begins in the readable string.
 */
package com.ixlebex.android.comments.mention

import com.ixlebex.android.domain.documents.model.Document
import com.ixlebex.android.domain.model.UserModel

class Mention(
    val type: String,
    val targetId: String,
    val displayText: String,
    val richText: String
) {

    val readableLength: Int
        get() = displayText.length

    var readableStartIndex: Int = 0
        private set

    /**
     * Returns this so the index can be set inline right after a factory call.
     */
    fun setReadableStartIndex(readableStartIndex: Int): Mention {
        this.readableStartIndex = readableStartIndex
        return this
    }

    companion object {

        // Builds a user mention from the UserModel
        @JvmStatic
        fun constructUserAtMention(displayTextVisitor: UserModel.Visitor<String>, userModel: UserModel): Mention {
            // The visitor decides which name string the user shows as, and the same string goes
            // into both forms.
            val displayName: String = userModel.accept(displayTextVisitor)

            // Example: uid "u1" and name "Ann" give richText "<@user:u1|Ann>" and displayText
            // "@Ann".
            val richText = MentionConstants.MENTION_START + MentionConstants.USER_KEY + ":" + userModel.uid + "|" + displayName + MentionConstants.MENTION_END

            return Mention(
                MentionConstants.USER_KEY,
                userModel.uid,
                MentionConstants.StartCharacters.USER + displayName,
                richText)
        }

        @JvmStatic
        fun constructDocumentAtMention(document: Document): Mention {
            // Documents and history sets share the "+" display prefix and differ only in the type
            // key in richText.
            val richText = MentionConstants.MENTION_START + MentionConstants.DOC_KEY + ":" + document.uid + "|" + document.name + MentionConstants.MENTION_END

            return Mention(
                MentionConstants.DOC_KEY,
                document.uid,
                MentionConstants.StartCharacters.DOCUMENT_SHEET + document.name,
                richText)
        }

        @JvmStatic
        fun constructHistorySetAtMention(historySetUid: String, text: String): Mention {
            val richText = MentionConstants.MENTION_START + MentionConstants.HISTORY_SET_KEY + ":" + historySetUid + "|" + text + MentionConstants.MENTION_END
            return Mention(
                MentionConstants.HISTORY_SET_KEY,
                historySetUid,
                MentionConstants.StartCharacters.DOCUMENT_SHEET + text,
                richText
            )
        }
    }
}
