/*
 * Describes an annotation record, with its creator, deletion state and bound entity, and the
 * column adapters for its typed fields.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class AnnotationRoot(
    val uid: AnnotationUid,
    val createdAt: AbsoluteDateTime,
    val createdBy: String,
    val deleted: Boolean?,
    val deletedBy: String?,
    val metadata: String,
    val type: String,
    val boundEntityType: String?,
    val boundEntityId: String?
) {
    /**
     * Only uid and createdAt need adapters; both map to String columns.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<AnnotationUid, String>,
        val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>
    )
}
