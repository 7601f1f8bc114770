/*
 * Saves a GGIssueCustomFieldMappingType as the text from toString and turns it back with valueOf.
 * The round trip works only while that text is a constant name.
 */
package com.ixlebex.pgfoundation.adapters.issues

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.domain.models.issues.customFields.GGIssueCustomFieldMappingType

object GGIssueCustomFieldMappingTypeAdapter : ColumnAdapter<GGIssueCustomFieldMappingType, String> {
    override fun decode(databaseValue: String): GGIssueCustomFieldMappingType {
        // A name with no matching constant throws IllegalArgumentException.
        return GGIssueCustomFieldMappingType.valueOf(databaseValue)
    }

    override fun encode(value: GGIssueCustomFieldMappingType): String {
        return value.toString()
    }
}
