/*
 * Models one stored viewable manifest row; its Adapter maps the typed uid, binary uid and URN
 * columns to text.
 */
package com.ixlebex.pgfoundation.feature.viewables.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.ViewableManifestUid
import com.ixlebex.pgfoundation.domain.models.URN

public data class ViewableManifest(
  public val uid: ViewableManifestUid,
  public val sourceOwnerUid: String,
  public val viewableOwnerUid: String,
  public val bubbleManifestBinaryUid: BinaryUid,
  public val version: Long,
  public val urn: URN,
  public val manifestRoot: String,
  public val sharedRoot: String,
  public val globalRoot: String,
  public val globalSharding: Long,
) {
  /**
   * Only these three columns need adapters; the other fields are plain String or Long columns that
   * are read as they are.
   */
  public class Adapter(
    public val uidAdapter: ColumnAdapter<ViewableManifestUid, String>,
    public val bubbleManifestBinaryUidAdapter: ColumnAdapter<BinaryUid, String>,
    public val urnAdapter: ColumnAdapter<URN, String>,
  )
}
