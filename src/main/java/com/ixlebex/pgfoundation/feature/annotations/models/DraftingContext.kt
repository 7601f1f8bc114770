/*
 * Carries the user, project, surface and optional layer identifiers of a drafting session,
 * together with the surface and layer sizes, as one kotlinx-serializable value.
 */
package com.ixlebex.pgfoundation.feature.annotations.models

import com.ixlebex.pgfoundation.LayerUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.models.annotation.LayerType
import com.ixlebex.pgfoundation.domain.models.annotation.PlacementType
import com.ixlebex.pgfoundation.domain.models.annotation.PlacementViewableType
import com.ixlebex.pgfoundation.domain.models.annotation.SurfaceType
import kotlinx.serialization.Serializable

/**
 * Surface and layer sizes are separate Double pairs, so a layer's extent need not match its
 * surface. Every property with a default may be absent when decoding and then becomes null. As a
 * plain class, instances compare equal only by identity.
 */
@Serializable
class DraftingContext(
    val userId: String,
    val projectUid: ProjectUid,
    val surfaceUid: SurfaceUid,
    val layerId: LayerUid?,
    val surfaceType: SurfaceType,
    val surfaceWidth: Double,
    val surfaceHeight: Double,
    val layerWidth: Double,
    val layerHeight: Double,
    val annotationViewableInfo: AnnotationViewableInfo? = null,

    // Optional fields; left out of the serialized form when null
    val lineageUrn: String? = null,
    val createdAtVersion: Long? = null,
    val placementType: PlacementType? = null,
    val placementViewableType: PlacementViewableType? = null,
    val layerType: LayerType? = null
)
