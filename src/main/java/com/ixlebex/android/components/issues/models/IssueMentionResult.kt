/*
 * Turns stored comment text into a flattened body plus counts of mentioned users, roles and
 * companies; fromCommentText parses the text through MentionsHelper, takes its replacedBody as the
 * flat text and tallies the parsed mentions by type.
 */
package com.ixlebex.android.components.issues.models

import com.ixlebex.pgfoundation.models.mentions.MentionsHelper

data class IssueMentionResult(
    val flatCommentText: String,
    val membersMentioned: Int,
    val rolesMentioned: Int,
    val companiesMentioned: Int,
    val sumOfMentioned: Int
) {
    companion object {
        fun fromCommentText(commentText: String): IssueMentionResult {
            val mentionsResult = MentionsHelper.parseMentionsFromJson(commentText)
            val mentions = mentionsResult.mentions

            val membersMentioned = mentions.count { it.type == MentionsHelper.MentionType.USER }
            val rolesMentioned = mentions.count { it.type == MentionsHelper.MentionType.ROLE }
            val companiesMentioned = mentions.count { it.type == MentionsHelper.MentionType.COMPANY }

            // sumOfMentioned adds the three counts, e.g. 2 users, 1 role and 0 companies give 3; a
            // mention of any other type would be counted in none of them.
            return IssueMentionResult(
                flatCommentText = mentionsResult.replacedBody,
                membersMentioned = membersMentioned,
                rolesMentioned = rolesMentioned,
                companiesMentioned = companiesMentioned,
                sumOfMentioned = membersMentioned + rolesMentioned + companiesMentioned
            )
        }
    }
}
