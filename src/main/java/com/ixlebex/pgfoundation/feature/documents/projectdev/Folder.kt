/*
 * Holds one folder row together with the adapters that map its typed columns to and from strings.
 */
package com.ixlebex.pgfoundation.feature.documents.projectdev

import app.cash.sqldelight.ColumnAdapter

import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Only uid, parentUid, createdAt and updatedAt need conversion; the rest are plain strings or
 * booleans.
 */
public data class Folder(
  public val uid: FolderUid,
  public val urn: String,
  public val name: String,
  public val parentUid: FolderUid,
  public val hidden: Boolean,
  public val isRoot: Boolean,
  public val uidPath: String?,
  public val createdAt: AbsoluteDateTime,
  public val createdByName: String,
  public val updatedAt: AbsoluteDateTime,
  public val updatedByName: String,
  public val isTop: Boolean
) {
  /**
   * Each adapter turns its typed value into the String stored in the column and back again.
   */
  public class Adapter(
    public val uidAdapter: ColumnAdapter<FolderUid, String>,
    public val parentUidAdapter: ColumnAdapter<FolderUid, String>,
    public val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    public val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>
  )
}
