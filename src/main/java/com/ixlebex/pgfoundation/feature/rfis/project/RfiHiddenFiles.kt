/*
 * Holds one hidden-file row: a typed id, a lineage URN and optional name, creator, version, file,
 * storage and time text. Its nested adapter stores the id as a string.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.RfiHiddenFileUid

public data class RfiHiddenFiles(
  public val id: RfiHiddenFileUid,
  public val lineageUrn: String,
  public val name: String?,
  public val createUserId: String?,
  public val createUserName: String?,
  public val tipVersionUrn: String?,
  public val fileName: String?,
  public val storageUrn: String?,
  public val createTime: String?,
) {
  public class Adapter(public val idAdapter: ColumnAdapter<RfiHiddenFileUid, String>)
}
