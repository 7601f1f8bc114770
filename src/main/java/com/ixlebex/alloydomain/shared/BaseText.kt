/*
 * Serializable abstract base for text types, each of which must provide a name.
 */
package com.ixlebex.alloydomain.shared

import kotlinx.serialization.Serializable

@Serializable
abstract class BaseText {
    abstract val name: String
}
