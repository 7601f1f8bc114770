/*
 * Carries the same eleven fields, with the same types, as SearchByLocationNamePaginated, but as a
 * separate type.
 */
package com.ixlebex.pgfoundation.feature.misc.project

import com.ixlebex.pgfoundation.GGLocationUid

/**
 * The data class builds equality and copy from every field, so entries with the same values count
 * as equal.
 */
data class SelectForParentList(
    val uid: GGLocationUid,
    val parents: String?,
    val type: String?,
    val name: String?,
    val description: String?,
    val barcode: String?,
    val locationOrder: Long?,
    val documentCount: Long?,
    val areaDefined: Boolean?,
    val parentName: String?,
    val hasChildren: Boolean
)
