/*
 * A database row that defines a custom asset attribute: its definition fields, audit timestamps
 * and version. Every field except the uid may be null.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.AssetCustomAttributeUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class AssetCustomAttribute (
  val uid: AssetCustomAttributeUid,
  val displayName: String?,
  val description: String?,
  val maxLengthOnIngress: Long?,
  val defaultValue: String?,
  val dataType: String?,
  val enumValues: String?,
  val createdAt: AbsoluteDateTime?,
  val createdBy: String?,
  val updatedAt: AbsoluteDateTime?,
  val updatedBy: String?,
  val deletedAt: AbsoluteDateTime?,
  val deletedBy: String?,
  val version: Long?,
  val name: String?,
  val isRequired: Boolean?,
  val valuesJson: String?
) {
  /**
   * Holds one ColumnAdapter for the uid and one for each of the three AbsoluteDateTime audit
   * fields, each stored as a String column.
   */
  class Adapter(
    val uidAdapter: ColumnAdapter<AssetCustomAttributeUid, String>,
    val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    val deletedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>
  )
}
