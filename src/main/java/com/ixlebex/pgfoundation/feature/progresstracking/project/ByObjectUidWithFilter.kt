/*
 * Holds one row of an object query: object uid, object type uid, optional location uid, number and
 * object type name.
 */
package com.ixlebex.pgfoundation.feature.progresstracking.project

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.PTObjectTypeUid
import com.ixlebex.pgfoundation.PTObjectUid

data class ByObjectUidWithFilter(
    val uid: PTObjectUid,
    val objectTypeUid: PTObjectTypeUid,
    val locationUid: GGLocationUid?,
    val number: Int,
    val objectTypeName: String
)
