/*
 * SQLDelight column adapter for custom field mapping identifiers, turning stored text into the
 * typed identifier and the identifier back into text.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object GGIssueCustomFieldMappingUidAdapter : ColumnAdapter<GGIssueCustomFieldMappingUid, String> {
  override fun decode(databaseValue: String) = GGIssueCustomFieldMappingUid(databaseValue)
  override fun encode(value: GGIssueCustomFieldMappingUid) = value.uidString
}
