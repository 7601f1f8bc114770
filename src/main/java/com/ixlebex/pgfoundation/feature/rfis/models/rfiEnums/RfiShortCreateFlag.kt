/*
 * Pairs each create flag with the lowercase string held in type.
 */
package com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums

enum class RfiShortCreateFlag(val type: String) {
    SHORT("short"),
    LONG("long"),
    RANDOM("random")
}
