/*
 * Reads a limited list of comments of one type and turns each row into a CommentListFormHomeModel.
 * The public method converts its arguments into the query's parameter types and passes the private
 * mapper as a function reference. The generated query then calls the mapper once per result row.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories

import com.ixlebex.pgfoundation.CommentUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormCommentsQueries
import com.ixlebex.pgfoundation.feature.forms.repositories.FormCommentsRepository
import com.ixlebex.pgfoundation.forms.models.CommentListFormHomeModel
import com.ixlebex.pgfoundation.models.comment.CommentType

public class FormCommentsRepositoryImpl(
    private val formCommentsQueries: FormCommentsQueries,
) : FormCommentsRepository {

    /**
     * maxQuantity is widened to Long to match the query's limit parameter, so 20 becomes 20L.
     * commentType is wrapped in DbEnum.Value before it is bound.
     */
    override fun forTypeWithInstanceAndWithUserAndLimit(
        commentType: CommentType,
        maxQuantity: Int,
    ): ListQuery<CommentListFormHomeModel> {
        return ListQuery(
            formCommentsQueries.forTypeWithInstanceAndWithUserAndLimit(
                DbEnum.Value(commentType),
                maxQuantity.toLong(),
                ::commentListFormHomeModelMapper,
            )
        )
    }

    /**
     * Parameters arrive by position in the query's column order and are forwarded by position.
     * Reordering either side would silently swap same-typed values, such as userName,
     * formTemplateName and text (all String?).
     */
    private fun commentListFormHomeModelMapper(
        uid: CommentUid,
        userName: String?,
        formTemplateName: String?,
        text: String?,
        createdAt: AbsoluteDateTime?,
        userCreatedAt: AbsoluteDateTime,
        formInstanceUid: FormInstanceUid?,
        formInstanceName: String?,
        formNum: Long?,
        destinationUid: String,
        destinationParentUid: String?,
        isUnread: Boolean?,
    ) = CommentListFormHomeModel(
        uid,
        userName,
        formTemplateName,
        text,
        createdAt,
        userCreatedAt,
        formInstanceUid,
        formInstanceName,
        formNum,
        destinationUid,
        destinationParentUid,
        isUnread,
    )
}
