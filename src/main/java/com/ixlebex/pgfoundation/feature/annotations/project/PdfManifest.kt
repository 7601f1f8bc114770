/*
 * Describes how one surface maps to a page of a document version and to a viewable. The nested
 * Adapter carries the column converters that SQLDelight needs to store the typed ids as text.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.BubbleNodeUid
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.DocumentVersionUid
import com.ixlebex.pgfoundation.SurfaceUid

public data class PdfManifest(
  /**
   * surfaceUid
   */
  public val uid: SurfaceUid,
  public val documentUid: DocumentUid,
  public val documentVersionUid: DocumentVersionUid,
  public val pageOrder: Long,
  public val viewableId: String,
  public val viewableName: String,
  public val viewableGuid: BubbleNodeUid
) {
  /**
   * Only the typed id columns need adapters; pageOrder, viewableId and viewableName are stored as
   * plain Long and String.
   */
  public class Adapter(
    public val uidAdapter: ColumnAdapter<SurfaceUid, String>,
    public val documentUidAdapter: ColumnAdapter<DocumentUid, String>,
    public val documentVersionUidAdapter: ColumnAdapter<DocumentVersionUid, String>,
    public val viewableGuidAdapter: ColumnAdapter<BubbleNodeUid, String>
  )
}
