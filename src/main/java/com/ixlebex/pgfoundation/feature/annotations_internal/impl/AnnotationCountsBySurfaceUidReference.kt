package com.ixlebex.pgfoundation.feature.annotations_internal.impl

import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationCountsModel

/**
 * Wraps the receiver's annotationCountsModelMapper as a two-Long function, forwarding personalCount and publishedCount
 * unchanged.
 */
internal class AnnotationCountsBySurfaceUidReference(
    private val receiver: PlacementRepositoryImpl
) :
    Function2<Long, Long, AnnotationCountsModel> {
    override fun invoke(personalCount: Long, publishedCount: Long): AnnotationCountsModel =
        receiver.annotationCountsModelMapper(personalCount, publishedCount)
}
