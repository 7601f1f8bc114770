/*
 * Serializable issue detail tying a viewable to a 3D position, with optional object and external
 * ids.
 */
package com.ixlebex.pgfoundation.wire_internal.models.issues

import com.ixlebex.av2foundation.geometry.Vector3
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * viewerState stays an untyped JsonObject, so its fields are carried through without a fixed
 * schema.
 */
@Serializable
class Detail(
    val viewable: Viewable,
    val position: Vector3,
    val objectId: Int? = null,
    val externalId: String? = null,
    val viewerState: JsonObject? = null
)
