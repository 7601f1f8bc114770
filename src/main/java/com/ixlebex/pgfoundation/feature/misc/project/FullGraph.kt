/*
 * Immutable location record with GGLocation's nine fields in the same order, plus parentName; only
 * uid is non-null.
 */
package com.ixlebex.pgfoundation.feature.misc.project

import com.ixlebex.pgfoundation.GGLocationUid

data class FullGraph(
    val uid: GGLocationUid,
    val parentId: String?,
    val type: String?,
    val name: String?,
    val description: String?,
    val barcode: String?,
    val locationOrder: Long?,
    val documentCount: Long?,
    val areaDefined: Boolean?,
    val parentName: String?,
)
