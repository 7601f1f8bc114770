/*
 * Holds one issue type row (id, name, active flag, category, optional code, field metadata list),
 * and its Adapter groups the column adapters that turn both ids and the metadata list into String
 * column values.
 */
package com.ixlebex.pgfoundation.feature.issues.projectdev

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.GGIssueCategoryUid
import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.wire_internal.models.issues.issueTypes.FieldsMetadataToJson

data class GGIssueType(
  val uid: GGIssueTypeUid,
  val name: String,
  val isActive: Boolean,
  val categoryUid: GGIssueCategoryUid,
  val code: String?,
  val fieldsMetadata: List<FieldsMetadataToJson>,
) {
  class Adapter(
    val uidAdapter: ColumnAdapter<GGIssueTypeUid, String>,
    val categoryUidAdapter: ColumnAdapter<GGIssueCategoryUid, String>,
    val fieldsMetadataAdapter: ColumnAdapter<List<FieldsMetadataToJson>, String>
  )
}
