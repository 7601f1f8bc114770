/*
 * Pairs an object type uid with its name; Adapter holds the converter storing the uid as text.
 */
package com.ixlebex.pgfoundation.feature.progresstracking.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.PTObjectTypeUid

data class PTObjectType(
    val uid: PTObjectTypeUid,
    val name: String
) {
    class Adapter(
        val uidAdapter: ColumnAdapter<PTObjectTypeUid, String>,
    )
}
