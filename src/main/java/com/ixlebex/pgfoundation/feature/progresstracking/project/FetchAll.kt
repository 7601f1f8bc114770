/*
 * Carries one row of a query listing objects with their type uid, nullable location uid, number
 * and type name.
 */
package com.ixlebex.pgfoundation.feature.progresstracking.project

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.PTObjectTypeUid
import com.ixlebex.pgfoundation.PTObjectUid

data class FetchAll(
    val uid: PTObjectUid,
    val objectTypeUid: PTObjectTypeUid,
    val locationUid: GGLocationUid?,
    val number: Int,
    val objectTypeName: String
)
