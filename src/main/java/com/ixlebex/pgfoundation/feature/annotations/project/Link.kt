/*
 * Holds a link row as an immutable value; its adapter converts the link's own uid and its
 * annotation's uid to and from stored strings.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.LinkUid

public data class Link(
  public val uid: LinkUid,
  public val destinationId: String,
  public val type: String,
  public val annotationUid: AnnotationUid,
) {
  public class Adapter(
    public val uidAdapter: ColumnAdapter<LinkUid, String>,
    public val annotationUidAdapter: ColumnAdapter<AnnotationUid, String>,
  )
}
