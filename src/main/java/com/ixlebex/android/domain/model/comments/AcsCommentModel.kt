/*
 * Holds one comment with its mentions, author id and timestamps, plus an author model attached
 * later.
 */
package com.ixlebex.android.domain.model.comments

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.models.mentions.MentionsHelper

data class AcsCommentModel(
    val comment: String?,
    val mentions: List<MentionsHelper.Mention>,
    val replacedComment: String?,
    val createdBy: String,
    val createdAt: AbsoluteDateTime?,
    val uid: String,
    val userCreatedAt: AbsoluteDateTime) {

    /**
     * Declared in the body, so it is left out of equals, hashCode, copy and toString.
     */
    var user: AcsCommentUserModel? = null
}
