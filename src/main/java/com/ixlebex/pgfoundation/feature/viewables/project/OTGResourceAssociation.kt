package com.ixlebex.pgfoundation.feature.viewables.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.ViewableManifestUid
import com.ixlebex.pgfoundation.viewables.models.OTGResourceHash
import com.ixlebex.pgfoundation.viewables.models.OTGResourceType

/**
 * One row ties a resource, identified by its type and hash, to the viewable manifest that uses it.
 */
public data class OTGResourceAssociation(
  public val type: OTGResourceType,
  public val hash: OTGResourceHash,
  public val viewableManifestUid: ViewableManifestUid,
) {
  /**
   * The type is stored as an integer column; the hash and the manifest uid are stored as text.
   */
  public class Adapter(
    public val typeAdapter: ColumnAdapter<OTGResourceType, Long>,
    public val hashAdapter: ColumnAdapter<OTGResourceHash, String>,
    public val viewableManifestUidAdapter: ColumnAdapter<ViewableManifestUid, String>,
  )
}
