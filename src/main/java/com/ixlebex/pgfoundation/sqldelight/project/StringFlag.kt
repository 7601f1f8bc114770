/*
 * Holds one flag's string value together with its name and a project name.
 */
package com.ixlebex.pgfoundation.sqldelight.project

data class StringFlag(
    val name: String,
    val value_: String,
    val projectName: String
)
