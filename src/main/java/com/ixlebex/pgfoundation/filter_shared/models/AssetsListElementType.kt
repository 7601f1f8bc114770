/*
 * Serializable enum of list element kinds, each carrying a lowercase string value.
 */
package com.ixlebex.pgfoundation.filter_shared.models

import kotlinx.serialization.Serializable

@Serializable
enum class AssetsListElementType(val value: String) {
    Assets("assets"),
    Systems("systems")
}
