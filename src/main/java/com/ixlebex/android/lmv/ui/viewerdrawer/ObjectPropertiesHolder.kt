/*
 * Holds one BIM object for the properties view, with an optional header title and a first-level
 * flag.
 */
package com.ixlebex.android.lmv.ui.viewerdrawer

import com.ixlebex.android.bim.properties.BIMObject

data class ObjectPropertiesHolder(
    val annotation: BIMObject?,
    val headerTitle: String?,
    val isFirstLevel: Boolean
)
