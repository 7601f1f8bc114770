/*
 * Pairs a personal annotation count with a published count.
 */
package com.ixlebex.pgfoundation.feature.annotations.models

data class AnnotationCountsModel(
    val personalCount: Int,
    val publishedCount: Int
)
