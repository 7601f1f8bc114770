/*
 * Holds one row of the Dummy table, whose single column may be null.
 */
package com.ixlebex.pgfoundation.sqldelight.anonymousdev

data class Dummy(
    val column: String?
)
