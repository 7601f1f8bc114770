/*
 * Holds one location entry like SelectForParentList, but without a parentName field.
 */
package com.ixlebex.pgfoundation.feature.misc.project

import com.ixlebex.pgfoundation.GGLocationUid

/**
 * Has ten fields; uid and hasChildren cannot be null, so a caller must supply both.
 */
data class SelectForParentPaginated(
    val uid: GGLocationUid,
    val parents: String?,
    val type: String?,
    val name: String?,
    val description: String?,
    val barcode: String?,
    val locationOrder: Long?,
    val documentCount: Long?,
    val areaDefined: Boolean?,
    val hasChildren: Boolean
)
