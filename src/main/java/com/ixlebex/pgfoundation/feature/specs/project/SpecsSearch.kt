/*
 * Describes one saved specs search for a project, with its audit fields and the storage bucket and
 * object keys of its index file and spec file. The nested adapter converts the id and the
 * timestamps to and from string columns.
 */
package com.ixlebex.pgfoundation.feature.specs.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.SpecSearchUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

public data class SpecsSearch(
  public val id: SpecSearchUid,
  public val createdAt: AbsoluteDateTime?,
  public val createdBy: String?,
  public val lastModifiedAt: AbsoluteDateTime?,
  public val lastModifiedBy: String?,
  public val projectId: String,
  public val indexFileBucketKey: String,
  public val indexFileObjectKey: String,
  public val specFileBucketKey: String,
  public val specFileObjectKey: String,
) {
  /**
   * These adapters are used by SpecsSearchQueries to encode values when binding and to decode them
   * when reading. Null timestamps skip the adapters and stay null.
   */
  public class Adapter(
    public val idAdapter: ColumnAdapter<SpecSearchUid, String>,
    public val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    public val lastModifiedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
  )
}
