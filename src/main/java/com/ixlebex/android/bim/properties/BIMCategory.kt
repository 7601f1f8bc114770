/*
 * Groups a named list of BIM properties into one category with an integer icon.
 */
package com.ixlebex.android.bim.properties

data class BIMCategory(
    val name: String,
    val properties: List<BIMProperty>,
    val icon: Int,
)
