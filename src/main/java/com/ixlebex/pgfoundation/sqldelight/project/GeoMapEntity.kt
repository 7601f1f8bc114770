/*
 * Row model for the GeoMapEntity table, whose type field is stored as a string.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.domain.models.locations.GeoEntityType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

data class GeoMapEntity(
    val uid: String,
    val latitude: Double,
    val longitude: Double,
    val title: String?,
    val type: DbEnum<GeoEntityType>,
    val status: String,
    val label: String?
) {
    /**
     * Carries the converter used when type is read from or written to a row.
     */
    public class Adapter(
        public val typeAdapter: ColumnAdapter<DbEnum<GeoEntityType>, String>,
    )
}
