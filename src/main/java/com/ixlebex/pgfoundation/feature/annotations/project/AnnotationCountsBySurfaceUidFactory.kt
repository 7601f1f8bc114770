/*
 * Builds an AnnotationCountsBySurfaceUid from a surface uid and a count, passing both to the
 * constructor in order.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

internal object AnnotationCountsBySurfaceUidFactory : Function2<Long, Long, AnnotationCountsBySurfaceUid> {
    public override operator fun invoke(surfaceUid: Long, count: Long):
        AnnotationCountsBySurfaceUid = AnnotationCountsBySurfaceUid(
      surfaceUid,
      count
    )
  }
