/*
 * Holds a posted RFI comment with its author, timestamps and an optionally attached user.
 */
package com.ixlebex.android.domain.acsRfi.comments

import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class AcsRfiCommentModel(
    val comment: String?,
    val createdBy: String,
    val createdAt: AbsoluteDateTime?,
    val uid: String,
    val userCreatedAt: AbsoluteDateTime
) {
    /**
     * Declared in the body, so it is left out of equals, hashCode, toString and copy, and stays
     * null until assigned.
     */
    var user: UserModel.Build.User? = null
}
