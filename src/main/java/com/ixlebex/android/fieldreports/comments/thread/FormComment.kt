/*
 * Holds one comment's data for the thread: a required uid, plus optional text, commentor names,
 * avatar image URL and creation time.
 */
package com.ixlebex.android.fieldreports.comments.thread

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class FormComment(val commentUid: String,
                       val commentText: String?,
                       val commentorFirstName: String?,
                       val commentorLastName: String?,
                       val commentorFullName: String?,
                       val commentorImageUrl: String?,
                       val commentCreatedAt: AbsoluteDateTime?)
