/*
 * Row type for a submittal review response; its Adapter supplies the column conversion for the uid
 * value type.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.SubmittalReviewResponseUid

data class SubmittalReviewResponse(
    val uid: SubmittalReviewResponseUid,
    val bucket: String,
    val label_type: String,
    val label: String,
) {
    /**
     * Queries take this adapter when they convert uid to and from its stored String.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<SubmittalReviewResponseUid, String>,
    )
}
