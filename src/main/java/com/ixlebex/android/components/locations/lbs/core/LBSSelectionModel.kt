/*
 * Holds one selectable location node; its identity and tree links are fixed, while selection state
 * and child counts are mutable and change in place.
 */
package com.ixlebex.android.components.locations.lbs.core

data class LBSSelectionModel(
    val id: String? = null,
    val name: String? = null,
    val fullName: String? = null,
    val parent: String? = null,
    val hasChildren: Boolean = false,
    val parentId: String? = null,
    val autoSelected: Boolean = false,
    var isSelected: Boolean = false,
    var childrenCount: Int = 0,
    var countSelectedChildren: Int = 0
)
