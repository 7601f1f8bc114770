/*
 * Serializable filter entry for a tree of elements; every field has a default, so partial input
 * still decodes.
 */
package com.ixlebex.pgfoundation.models.shared

import kotlinx.serialization.Serializable

@Serializable
data class NestedElementFilterModel(
    val uid: String? = null,
    val name: String? = null,
    val parent: String? = null,
    val hasChildren: Boolean = false,
    val parentIds: String? = null,
    val autoSelected: Boolean = false,
)
