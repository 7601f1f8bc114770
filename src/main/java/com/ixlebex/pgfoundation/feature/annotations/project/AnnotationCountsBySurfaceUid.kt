/*
 * Pairs a personal and a published count as one value.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

data class AnnotationCountsBySurfaceUid(
    val personalCount: Long,
    val publishedCount: Long
)
