/*
 * Holds one tracked object: its uid, its type's uid, an optional location uid and a number, with
 * an Adapter grouping the column converters for each typed field.
 */
package com.ixlebex.pgfoundation.feature.progresstracking.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.PTObjectTypeUid
import com.ixlebex.pgfoundation.PTObjectUid

data class PTObject(
    val uid: PTObjectUid,
    val objectTypeUid: PTObjectTypeUid,
    val locationUid: GGLocationUid?,
    val number: Int
) {
    /**
     * Each converter maps a field to its stored form: the three uids to text, and number from Int
     * to a Long column.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<PTObjectUid, String>,
        val objectTypeUidAdapter: ColumnAdapter<PTObjectTypeUid, String>,
        val locationUidAdapter: ColumnAdapter<GGLocationUid, String>,
        val numberAdapter: ColumnAdapter<Int, Long>,
    )
}
