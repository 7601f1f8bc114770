/*
 * Declares one read contract for comments of a given CommentType, returned as a ListQuery of
 * CommentListFormHomeModel.
 */
package com.ixlebex.pgfoundation.feature.forms.repositories

import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.forms.models.CommentListFormHomeModel
import com.ixlebex.pgfoundation.models.comment.CommentType

interface FormCommentsRepository {
    fun forTypeWithInstanceAndWithUserAndLimit(
        commentType: CommentType,
        maxQuantity: Int = MAX_READ_COMMENTS
    ): ListQuery<CommentListFormHomeModel>

    companion object {
        // Default for maxQuantity, so a call that omits that argument passes 50.
        const val MAX_READ_COMMENTS = 50
    }
}
