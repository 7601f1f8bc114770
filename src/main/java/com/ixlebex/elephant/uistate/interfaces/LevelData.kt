/*
 * Holds a level as a guid string and a name, compared by value.
 */
package com.ixlebex.elephant.uistate.interfaces

data class LevelData(
    val guid: String,
    val name: String
)
