/*
 * Sealed serializable contract requiring every implementation to expose a position.
 */
package com.ixlebex.av2foundation.annotations

import kotlinx.serialization.Serializable

@Serializable
sealed interface JuniorMeta {
  val position: Position
}
