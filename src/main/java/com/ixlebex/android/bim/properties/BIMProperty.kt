/*
 * One property, held as a name, its value as text and an integer type code.
 */
package com.ixlebex.android.bim.properties

data class BIMProperty(
    val name: String,
    val value: String,
    val type: Int,
)
