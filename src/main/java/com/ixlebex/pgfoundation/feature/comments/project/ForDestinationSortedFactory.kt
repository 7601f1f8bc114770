/*
 * Builds a ForDestinationSorted from eleven row values and passes every argument straight through
 * in the same order. Its Function11 signature matches what ForDestinationSortedCursorMapper
 * expects, so it can serve as that mapper.
 */
package com.ixlebex.pgfoundation.feature.comments.project

import com.ixlebex.pgfoundation.CommentUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.models.comment.CommentSendingStatus
import com.ixlebex.pgfoundation.models.comment.CommentType
import kotlin.jvm.functions.Function11

internal object ForDestinationSortedFactory : Function11<CommentUid, DbEnum<CommentType>, String,
    String?, String?, String, AbsoluteDateTime, AbsoluteDateTime?, CommentSendingStatus, String?,
    Boolean?, ForDestinationSorted> {
  /**
   * The arguments are matched by position only. Swapping column3 and column4, or other neighbours
   * of the same type, would compile and silently exchange their values.
   */
  override fun invoke(
    uid: CommentUid,
    type: DbEnum<CommentType>,
    destinationUid: String,
    column3: String?,
    column4: String?,
    createdBy: String,
    userCreatedAt: AbsoluteDateTime,
    time: AbsoluteDateTime?,
    sendingStatus: CommentSendingStatus,
    column9: String?,
    column10: Boolean?,
  ): ForDestinationSorted = ForDestinationSorted(
    uid,
    type,
    destinationUid,
    column3,
    column4,
    createdBy,
    userCreatedAt,
    time,
    sendingStatus,
    column9,
    column10
  )
}
