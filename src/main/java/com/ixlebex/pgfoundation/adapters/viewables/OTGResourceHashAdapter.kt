/*
 * Maps an OTGResourceHash to a binary column by wrapping the raw bytes when a row is read and
 * writing its bytes back unchanged.
 */
package com.ixlebex.pgfoundation.adapters.viewables

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.viewables.models.OTGResourceHash

object OTGResourceHashAdapter : ColumnAdapter<OTGResourceHash, ByteArray> {
    override fun decode(databaseValue: ByteArray) = OTGResourceHash(databaseValue)
    override fun encode(value: OTGResourceHash) = value.bytes
}
