/*
 * Holds one issue type record, and its Adapter groups the SQLDelight column adapters that turn the
 * typed uids and the field-metadata list into String columns and back.
 */
package com.ixlebex.pgfoundation.feature.issues.project

data class GGIssueType(
    val uid: com.ixlebex.pgfoundation.GGIssueTypeUid,
    val name: kotlin.String,
    val isActive: kotlin.Boolean,
    val categoryUid: com.ixlebex.pgfoundation.GGIssueCategoryUid,
    val code: kotlin.String?,
    val fieldsMetadata: kotlin.collections.List<com.ixlebex.pgfoundation.wire_internal.models.issues.issueTypes.FieldsMetadataToJson>
) {
  /**
   * Only the uid, category uid and field-metadata columns get adapters; name, isActive and code
   * are stored as they are. The whole metadata list lives in one String column, so its stored form
   * depends on fieldsMetadataAdapter.
   */
  class Adapter(
    val uidAdapter: app.cash.sqldelight.ColumnAdapter<com.ixlebex.pgfoundation.GGIssueTypeUid, kotlin.String>,
    val categoryUidAdapter: app.cash.sqldelight.ColumnAdapter<com.ixlebex.pgfoundation.GGIssueCategoryUid, kotlin.String>,
    val fieldsMetadataAdapter: app.cash.sqldelight.ColumnAdapter<kotlin.collections.List<com.ixlebex.pgfoundation.wire_internal.models.issues.issueTypes.FieldsMetadataToJson>, kotlin.String>
  )
}
