/*
 * Holds unsent comment text together with the uid of its RFI.
 */
package com.ixlebex.android.domain.acsRfi.comments

data class AcsRfiDraftCommentModel(
        val comment: String,
        val rfiUid: String
)
