/*
 * Holds the approval state stored for one document version in the FileVersionApprovalStatus table,
 * with every descriptive column nullable; only the two identifier columns need adapters to map
 * their types to stored strings.
 */
package com.ixlebex.pgfoundation.feature.documents.projectdev

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.DocumentVersionUid

data class FileVersionApprovalStatus(
    val versionUid: DocumentVersionUid,
    val lineageId: DocumentUid,
    val label: String?,
    val iconValue: String?,
    val statusValue: String?,
    val labelLocId: String?,
    val approverUserId: String?,
    val approverUserName: String?,
    val reviewSequenceId: String?,
    val reviewId: String?
) {
    class Adapter(
        val versionUidAdapter: ColumnAdapter<DocumentVersionUid, String>,
        val lineageIdAdapter: ColumnAdapter<DocumentUid, String>,
    )
}
