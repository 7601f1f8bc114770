/*
 * Exposes an optional text description for annotation metadata types to implement.
 */
package com.ixlebex.av2foundation.annotations

interface Description {
    val description: String?
}
