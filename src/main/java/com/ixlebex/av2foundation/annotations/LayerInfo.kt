/*
 * Serializable layer descriptor: a required type plus optional identifiers defaulting to null, so
 * absent fields decode as null.
 */
package com.ixlebex.av2foundation.annotations

import kotlinx.serialization.Serializable

@Serializable
class LayerInfo(
    val type: LayerInfoType,
    val baseEntityUid: String? = null,
    val layerUid: String? = null,
    val viewableGuid: String? = null,
    val viewableUid: String? = null,
    val viewableId: String? = null
)
