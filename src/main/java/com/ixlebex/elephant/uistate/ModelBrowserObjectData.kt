package com.ixlebex.elephant.uistate

import kotlinx.serialization.Serializable

/**
 * Data class from which the Model Browser object view items will be populated
 * from.
 */
@Serializable
data class ModelBrowserObjectData(
    val objectId: UInt,
    val parentId: UInt,
    val childCount: UInt,
    val name: String,
    val visibility: Boolean,
    val children: List<ModelBrowserObjectData>? = null,
)
