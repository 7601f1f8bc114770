/*
 * Persists an OTGResourceType as its prefix string and restores it through
 * OTGResourceType.fromPrefix when a row is read.
 */
package com.ixlebex.pgfoundation.adapters.viewables

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.viewables.models.OTGResourceType

object OTGResourceTypeAdapter : ColumnAdapter<OTGResourceType, String> {
    override fun decode(databaseValue: String) = OTGResourceType.fromPrefix(databaseValue)
    override fun encode(value: OTGResourceType) = value.prefix
}
