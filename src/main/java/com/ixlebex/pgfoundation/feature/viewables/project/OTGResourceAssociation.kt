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
   * The type and the manifest uid are stored as text, the hash as a BLOB.
   */
  public class Adapter(
    public val typeAdapter: ColumnAdapter<OTGResourceType, String>,
    public val hashAdapter: ColumnAdapter<OTGResourceHash, ByteArray>,
    public val viewableManifestUidAdapter: ColumnAdapter<ViewableManifestUid, String>,
  )
}
