/*
 * Turns a layer record from the wire into the Layer domain model, wrapping raw id strings in their
 * typed uid classes and rebuilding the transform matrix from its list.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.pgfoundation.LayerUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.feature.annotations.project.Layer
import com.ixlebex.pgfoundation.wire_internal.models.annotation.LayerJson

/**
 * Arguments are positional, so they must follow Layer's parameter order; a null parentUid stays
 * null instead of being wrapped.
 */
fun LayerJson.toLayer() = Layer(
    LayerUid(uid),
    createdBy,
    deleted,
    deletedBy,
    name,
    updatedBy,
    page,
    Matrix.fromList(transform),
    width,
    height,
    parentUid?.let (::LayerUid),
    SurfaceUid(surfaceUid),
    promotable,
    unitLabel
)
