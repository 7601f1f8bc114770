/*
 * Serializable record that ties an annotation to a surface and a viewable. Every identifier is
 * nullable, and is2DCadFile defaults to false when absent.
 */
package com.ixlebex.pgfoundation.feature.annotations.models

import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.models.annotation.SurfaceType

import kotlinx.serialization.Serializable

@Serializable
data class AnnotationViewableInfo(
        val surfaceUid: SurfaceUid?,
        val surfaceType: SurfaceType?,
        val baseEntityUid: String?,
        val viewableGuid: String?,
        val viewableId: String?,
        val viewableName: String?,
        val is2DCadFile: Boolean = false
)
