/*
 * Holds one stored settings record: an optional email address and attachments folder, three
 * non-null flags, and an Adapter converting the uid's String column.
 */
package com.ixlebex.pgfoundation.feature.correspondence.project

import app.cash.sqldelight.ColumnAdapter

data class CorrSettings(
  val uid: com.ixlebex.pgfoundation.CorrSettingsUid,
  val emailAddress: kotlin.String?,
  val attachmentsFolder: kotlin.String?,
  val isEnabled: kotlin.Boolean,
  val createUIDefault: kotlin.Boolean,
  val bulkUIDefault: kotlin.Boolean
) {
  class Adapter(
    val uidAdapter: ColumnAdapter<com.ixlebex.pgfoundation.CorrSettingsUid, kotlin.String>
  )
}
