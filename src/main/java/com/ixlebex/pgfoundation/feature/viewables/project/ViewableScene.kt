/*
 * Models one stored scene row, linked to its manifest by viewableManifestUid; the Adapter maps
 * both typed uids to text columns.
 */
package com.ixlebex.pgfoundation.feature.viewables.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.ViewableManifestUid
import com.ixlebex.pgfoundation.ViewableSceneUid

public data class ViewableScene(
  public val uid: ViewableSceneUid,
  public val viewableManifestUid: ViewableManifestUid,
  public val viewableRelativeRootPath: String,
) {
  public class Adapter(
    public val uidAdapter: ColumnAdapter<ViewableSceneUid, String>,
    public val viewableManifestUidAdapter: ColumnAdapter<ViewableManifestUid, String>,
  )
}
