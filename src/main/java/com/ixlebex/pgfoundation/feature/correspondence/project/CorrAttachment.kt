package com.ixlebex.pgfoundation.feature.correspondence.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.CorrAttachmentUid
import com.ixlebex.pgfoundation.CorrMessageUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.correspondence.CorrespondencePermittedActions
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.wire_internal.models.correspondence.S3Location

/**
 * Row model for a correspondence attachment. Only uid, the two flags and permittedActions are
 * required. Every other field may be null.
 */
data class CorrAttachment(
    val uid: CorrAttachmentUid,
    val name: String?,
    val isEmbedded: Boolean,
    val url: URN?,
    val folderUrn: String?,
    val messageId: CorrMessageUid?,
    val permittedActions: List<DbEnum<CorrespondencePermittedActions>>,
    val isFailed: Boolean,
    val s3Location: S3Location?,
    val createdBy: OxygenUid?,
    val updatedBy: OxygenUid?,
    val createdAt: AbsoluteDateTime?,
    val updatedAt: AbsoluteDateTime?,
) {
    /**
     * SQLDelight column adapters for the fields stored in a converted form. IDs, URN, S3 location
     * and the permitted-action list become String columns, and so do timestamps. Fields
     * without an adapter keep their own column type. Nullable columns reach their adapter only
     * when they hold a value.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<CorrAttachmentUid, String>,
        val urlAdapter: ColumnAdapter<URN, String>,
        val messageIdAdapter: ColumnAdapter<CorrMessageUid, String>,
        val permittedActionsAdapter: ColumnAdapter<List<DbEnum<CorrespondencePermittedActions>>, String>,
        val s3LocationAdapter: ColumnAdapter<S3Location, String>,
        val createdByAdapter: ColumnAdapter<OxygenUid, String>,
        val updatedByAdapter: ColumnAdapter<OxygenUid, String>,
        val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    )
}
