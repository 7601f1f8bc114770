/*
 * Serializable wrapper that carries a list of annotation field values as one batch.
 */
package com.ixlebex.pgfoundation.feature.annotations_internal.push

import kotlinx.serialization.Serializable

@Serializable
data class BatchAnnotationFieldValue(val annotations: List<AnnotationFieldValue>)
