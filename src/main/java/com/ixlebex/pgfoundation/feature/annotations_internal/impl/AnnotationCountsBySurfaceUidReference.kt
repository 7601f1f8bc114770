package com.ixlebex.pgfoundation.feature.annotations_internal.impl

import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationCountsModel

/**
 * Wraps the receiver's annotationCountsModelMapper as a two-Long function, forwarding p1 and p2
 * unchanged.
 */
internal class AnnotationCountsBySurfaceUidReference(
    private val receiver: PlacementRepositoryImpl
) :
    Function2<Long, Long, AnnotationCountsModel> {
    override fun invoke(p1: Long, p2: Long): AnnotationCountsModel =
        receiver.annotationCountsModelMapper(p1, p2)
}
