/*
 * Immutable object row with type, number, type name and optional location.
 */
package com.ixlebex.pgfoundation.feature.progresstracking.project

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.PTObjectTypeUid
import com.ixlebex.pgfoundation.PTObjectUid

/**
 * Generated equality covers all five fields, including a null locationUid.
 */
data class ByLocationUid(
    val uid: PTObjectUid,
    val objectTypeUid: PTObjectTypeUid,
    val locationUid: GGLocationUid?,
    val number: Int,
    val objectTypeName: String
)
