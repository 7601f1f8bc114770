/*
 * Immutable row holding a named Double value tied to a project name.
 */
package com.ixlebex.pgfoundation.sqldelight.global

data class NumberFlag(
    val name: String,
    val value_: kotlin.Double,
    val projectName: String,
)
