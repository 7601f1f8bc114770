package com.ixlebex.av2foundation.svg.library

import kotlinx.serialization.Serializable

/**
 * Represents a complete clause of CSS, e.g. `.g { font-weight: bold; }`
 */
@Serializable
@SvgLib
data class CssBlock internal constructor(
    val selector: CssSelector,
    val rules: Map<String, String>,
)
