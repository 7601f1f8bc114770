/*
 * Holds one location's uid and details; every other field, including order, counts and area flag,
 * is nullable.
 */
package com.ixlebex.pgfoundation.feature.misc.project

import com.ixlebex.pgfoundation.GGLocationUid

data class FindDeepestLocation(
    val uid: GGLocationUid,
    val parentId: String?,
    val type: String?,
    val name: String?,
    val description: String?,
    val barcode: String?,
    val locationOrder: Long?,
    val documentCount: Long?,
    val areaDefined: Boolean?
)
