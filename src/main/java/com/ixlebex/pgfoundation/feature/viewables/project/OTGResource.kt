/*
 * Holds a stored resource's type, hash and nullable data. Adapter carries the column adapters that
 * map type to a String and hash to a ByteArray.
 */
package com.ixlebex.pgfoundation.feature.viewables.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.viewables.models.OTGResourceHash
import com.ixlebex.pgfoundation.viewables.models.OTGResourceType

data class OTGResource(
    val type: OTGResourceType,
    val hash: OTGResourceHash,
    val data_: ByteArray?,
) {
    class Adapter(
        val typeAdapter: ColumnAdapter<OTGResourceType, String>,
        val hashAdapter: ColumnAdapter<OTGResourceHash, ByteArray>,
    )
}
