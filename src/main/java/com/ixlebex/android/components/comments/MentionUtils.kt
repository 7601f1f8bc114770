/*
 * Converts editor mentions into the MentionsHelper mention model. Mentions that are not valid are
 * dropped, and each suggestion type is mapped one to one.
 */
package com.ixlebex.android.components.comments

import com.ixlebex.android.components.mentions.AcsMentionSuggestionType
import com.ixlebex.android.components.mentions.AcsMentionsMobius
import com.ixlebex.pgfoundation.models.mentions.MentionsHelper

fun List<AcsMentionsMobius.Mention>.toPgfMentions(): List<MentionsHelper.Mention> = mapNotNull { mention ->
    if (mention.isValid) {
        // The name is the text minus its first character. Because stop is inclusive, start 4 and
        // stop 9 give length 6.
        MentionsHelper.Mention(
            id = mention.oxygenUid,
            name = mention.text.drop(1),
            type = mention.mentionType.toPgfType(),
            range = MentionsHelper.MentionRange(
                start = mention.start,
                // stop is inclusive
                length = mention.stop - mention.start + 1
            )
        )
    } else {
        // Returning null here makes mapNotNull skip the invalid mention entirely.
        null
    }
}

fun AcsMentionSuggestionType.toPgfType() = when (this) {
    AcsMentionSuggestionType.USER -> MentionsHelper.MentionType.USER
    AcsMentionSuggestionType.COMPANY -> MentionsHelper.MentionType.COMPANY
    AcsMentionSuggestionType.ROLE -> MentionsHelper.MentionType.ROLE
}
