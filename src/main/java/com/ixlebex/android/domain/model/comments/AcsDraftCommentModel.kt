/*
 * Holds an unsent comment's text and uid, with an optional parent uid.
 */
package com.ixlebex.android.domain.model.comments

data class AcsDraftCommentModel(
    val comment: String,
    val uid: String,
    val parentUid: String? = null
)
