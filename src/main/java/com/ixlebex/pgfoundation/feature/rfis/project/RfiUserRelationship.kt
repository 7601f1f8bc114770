/*
 * Links an RfiUid to an OxygenUid, with two string fields describing the link, and Adapter
 * converts both uid columns to and from text.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.RfiUid

data class RfiUserRelationship(
    val rfiUid: RfiUid,
    val oxygenUid: OxygenUid,
    val type: String,
    val connectionType: String,
) {

    class Adapter(
        val rfiUidAdapter: ColumnAdapter<RfiUid, String>,
        val oxygenUidAdapter: ColumnAdapter<OxygenUid, String>,
    )
}
