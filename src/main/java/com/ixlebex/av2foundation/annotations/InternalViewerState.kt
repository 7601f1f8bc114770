/*
 * Holds serializable viewer state: a blob string, a global offset, a seed URN and a viewport, all
 * optional and null by default.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.geometry.DVector3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InternalViewerState(
    val blob: String? = null,
    val globalOffset: DVector3? = null,
    @SerialName("SeedURN")
    val seedURN: String? = null,
    val viewport: Viewport? = null
)
