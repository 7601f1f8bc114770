/*
 * Holds one row of the objects-by-surface query: the object's own columns plus its type's name,
 * taken from the join.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.PTObjectTypeUid
import com.ixlebex.pgfoundation.PTObjectUid

public data class PtObjectsBySurfaceUid(
    public val uid: PTObjectUid,
    public val objectTypeUid: PTObjectTypeUid,
    public val locationUid: GGLocationUid?,
    public val number: Int,
    public val objectTypeName: String
)
