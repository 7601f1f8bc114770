/*
 * Holds one custom-field definition row, with typed columns and audit data for creation, update
 * and deletion. Its nested Adapter bundles the String-backed SQLDelight ColumnAdapters for those
 * typed columns.
 */
package com.ixlebex.pgfoundation.feature.issues.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.GGIssueCustomFieldDefinitionUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.issues.customFields.GGIssueCustomFieldDataType
import com.ixlebex.pgfoundation.domain.models.issues.customFields.GGIssueCustomFieldMetadataJson

/**
 * Creation audit fields are non-null, while each update and deletion field may be null on its own,
 * so the type does not tie a timestamp to its user.
 */
data class GGIssueCustomFieldDefinition(
    val uid: GGIssueCustomFieldDefinitionUid,
    val title: String,
    val description: String?,
    val fieldType: GGIssueCustomFieldDataType,
    val metadata: GGIssueCustomFieldMetadataJson,
    val isRequiredDefault: Boolean,
    val createdAt: AbsoluteDateTime,
    val createdByUid: OxygenUid,
    val updatedAt: AbsoluteDateTime?,
    val updatedByUid: OxygenUid?,
    val deletedAt: AbsoluteDateTime?,
    val deletedByUid: OxygenUid?,
) {
    /**
     * Each typed column takes its own adapter, even where types repeat, such as the three
     * OxygenUid columns. title, description and isRequiredDefault take none.
     */
    public class Adapter(
        public val uidAdapter: ColumnAdapter<GGIssueCustomFieldDefinitionUid, String>,
        public val fieldTypeAdapter: ColumnAdapter<GGIssueCustomFieldDataType, String>,
        public val metadataAdapter: ColumnAdapter<GGIssueCustomFieldMetadataJson, String>,
        public val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        public val createdByUidAdapter: ColumnAdapter<OxygenUid, String>,
        public val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        public val updatedByUidAdapter: ColumnAdapter<OxygenUid, String>,
        public val deletedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        public val deletedByUidAdapter: ColumnAdapter<OxygenUid, String>,
    )
}
