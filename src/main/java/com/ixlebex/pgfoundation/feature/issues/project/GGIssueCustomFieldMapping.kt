/*
 * Holds one stored link between a custom field definition and an item, which is named by a type
 * and a plain string uid. The link carries its position and a required flag, and its audit columns
 * need only the creation data. The nested Adapter groups the SQLDelight column adapters that turn
 * each typed value into its String column form.
 */
package com.ixlebex.pgfoundation.feature.issues.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.GGIssueCustomFieldDefinitionUid
import com.ixlebex.pgfoundation.GGIssueCustomFieldMappingUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.issues.customFields.GGIssueCustomFieldMappingType

/**
 * mappedItemUid is a raw String rather than a typed uid, so it can point at items of any
 * mappedItemType.
 */
data class GGIssueCustomFieldMapping(
    val uid: GGIssueCustomFieldMappingUid,
    val fieldDefinitionUid: GGIssueCustomFieldDefinitionUid,
    val mappedItemType: GGIssueCustomFieldMappingType,
    val mappedItemUid: String,
    val mappedOrder: Long,
    val isRequired: Boolean,

    val createdAt: AbsoluteDateTime,
    val createdByUid: OxygenUid,
    val updatedAt: AbsoluteDateTime?,
    val updatedByUid: OxygenUid?,
    val deletedAt: AbsoluteDateTime?,
    val deletedByUid: OxygenUid?
) {
    /**
     * mappedItemUid, mappedOrder and isRequired have no entry here because String, Long and
     * Boolean columns are stored as they are.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<GGIssueCustomFieldMappingUid, String>,
        val fieldDefinitionUidAdapter: ColumnAdapter<GGIssueCustomFieldDefinitionUid, String>,
        val mappedItemTypeAdapter: ColumnAdapter<GGIssueCustomFieldMappingType, String>,

        val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val createdByUidAdapter: ColumnAdapter<OxygenUid, String>,
        val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val updatedByUidAdapter: ColumnAdapter<OxygenUid, String>,
        val deletedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val deletedByUidAdapter: ColumnAdapter<OxygenUid, String>
    )
}
