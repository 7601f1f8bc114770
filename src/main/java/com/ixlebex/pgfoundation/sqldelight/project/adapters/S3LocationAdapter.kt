/*
 * Maps an S3Location to a JSON text column and back through PG_JSON, with the serializer taken
 * from the declared type.
 */
package com.ixlebex.pgfoundation.sqldelight.project.adapters

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.correspondence.S3Location
import kotlinx.serialization.serializer

object S3LocationAdapter : ColumnAdapter<S3Location, String> {
    /**
     * Throws if the stored text does not parse as an S3Location.
     */
    override fun decode(databaseValue: String): S3Location =
        PG_JSON.decodeFromString(serializer(), databaseValue)

    override fun encode(value: S3Location): String =
        PG_JSON.encodeToString(serializer(), value)
}
