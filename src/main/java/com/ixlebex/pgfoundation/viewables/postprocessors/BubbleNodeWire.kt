package com.ixlebex.pgfoundation.viewables.postprocessors

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Matches the schema of wire objects as part of the Viewable's `Bubble Node`
 */
@Serializable
internal data class BubbleNodeWire(
    val guid: String? = null,
    val name: String? = null,
    val order: Int? = null,
    @SerialName("viewableID")
    val viewableId: String? = null,
    val children: List<BubbleNodeWire> = emptyList())
