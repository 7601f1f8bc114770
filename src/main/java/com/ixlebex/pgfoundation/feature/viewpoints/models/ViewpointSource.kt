/*
 * Serializable viewpoint origin whose single constant DOCS uses the serial name "docs".
 */
package com.ixlebex.pgfoundation.feature.viewpoints.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ViewpointSource {
    @SerialName("docs")
    DOCS,
}
