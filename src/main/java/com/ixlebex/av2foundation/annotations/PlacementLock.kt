/*
 * Serializable lock enum whose two constants each carry a lowercase string value.
 */
package com.ixlebex.av2foundation.annotations

import kotlinx.serialization.Serializable

@Serializable
enum class PlacementLock (val value: String) {
    UNLOCKED("unlocked"),
    READONLY("readonly");
}
