/*
 * Stores a FieldsMetadataToJson list in a text column as a JSON array. The same PG_JSON instance
 * serializes and parses it.
 */
package com.ixlebex.pgfoundation.adapters.issues

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.issues.issueTypes.FieldsMetadataToJson
import kotlinx.serialization.serializer

object FieldsMetadataListAdapter : ColumnAdapter<List<FieldsMetadataToJson>, String> {

    override fun encode(value: List<FieldsMetadataToJson>): String =
        PG_JSON.encodeToString(serializer<List<FieldsMetadataToJson>>(), value)

    /**
     * Decoding throws when the text is not a JSON array whose elements fit FieldsMetadataToJson.
     */
    override fun decode(databaseValue: String): List<FieldsMetadataToJson> =
        PG_JSON.decodeFromString(serializer<List<FieldsMetadataToJson>>(), databaseValue)
}
