/*
 * Carries an annotation's fields as a kotlinx serializable data class in which every property is
 * nullable and defaults to null, so any subset can be set, with the transform matrix encoded
 * through MatrixSerializer.
 */
package com.ixlebex.pgfoundation.feature.annotations_internal.push

import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.MatrixSerializer
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.models.annotation.MetaJson
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationViewableInfo

import kotlinx.serialization.Serializable

/**
 * Because every property has a null default, keys missing on decode become null, and a standard
 * Json instance leaves unset fields out of the output unless it is configured to encode defaults.
 */
@Serializable
data class AnnotationFieldValue(
    val uid: String?                         = null,
    @Serializable(with = MatrixSerializer::class)
    val transform: Matrix?                    = null,
    val type: String?                        = null,
    val metadata: MetaJson?    = null,
    val isPublished: Boolean?          = null,
    val surfaceUid: SurfaceUid?              = null,
    val surfaceWidth: Double?                = null,
    val surfaceHeight: Double?               = null,
    val layerWidth: Double?                  = null,
    val layerHeight: Double?                 = null,
    val annotationViewableInfo: AnnotationViewableInfo? = null
)
