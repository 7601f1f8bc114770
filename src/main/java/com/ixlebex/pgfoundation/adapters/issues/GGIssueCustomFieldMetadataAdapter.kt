/*
 * Stores a single GGIssueCustomFieldMetadataJson in a text column as a JSON object, written and
 * parsed with the same PG_JSON instance.
 */
package com.ixlebex.pgfoundation.adapters.issues

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.domain.models.issues.customFields.GGIssueCustomFieldMetadataJson
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.serializer

object GGIssueCustomFieldMetadataAdapter : ColumnAdapter<GGIssueCustomFieldMetadataJson, String> {

    override fun encode(value: GGIssueCustomFieldMetadataJson) =
        PG_JSON.encodeToString(serializer<GGIssueCustomFieldMetadataJson>(), value)

    /**
     * Text that does not match the serialized form of the class throws instead of producing a
     * default.
     */
    override fun decode(databaseValue: String) =
        PG_JSON.decodeFromString(serializer<GGIssueCustomFieldMetadataJson>(), databaseValue)
}
