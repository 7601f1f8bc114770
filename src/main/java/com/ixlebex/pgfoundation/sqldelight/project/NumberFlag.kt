/*
 * Holds one named Double flag value tied to a project name.
 */
package com.ixlebex.pgfoundation.sqldelight.project

data class NumberFlag(
    val name: String,
    val value_: Double,
    val projectName: String
)
