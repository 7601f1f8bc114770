/*
 * Pairs a connector position on the box with the connector's length along that position's
 * direction.
 */
package com.ixlebex.av2foundation.stencils

import com.ixlebex.av2foundation.annotations.BoxArrowTextMeta

data class ConnectorConfiguration(
    val position: BoxArrowTextMeta.Companion.ConnectorPosition,
    val length: Float
)
