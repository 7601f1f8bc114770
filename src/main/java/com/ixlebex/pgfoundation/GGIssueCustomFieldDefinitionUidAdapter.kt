/*
 * Lets SQLDelight keep custom field definition identifiers in a text column; encode takes
 * uidString and decode wraps the stored text as is.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object GGIssueCustomFieldDefinitionUidAdapter : ColumnAdapter<GGIssueCustomFieldDefinitionUid, String> {
  override fun decode(databaseValue: String) = GGIssueCustomFieldDefinitionUid(databaseValue)
  override fun encode(value: GGIssueCustomFieldDefinitionUid) = value.uidString
}
