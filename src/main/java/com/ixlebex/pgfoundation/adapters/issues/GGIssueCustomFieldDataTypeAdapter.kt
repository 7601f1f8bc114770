/*
 * Stores a GGIssueCustomFieldDataType as its toString text and restores it with valueOf, which
 * needs that text to equal a constant name.
 */
package com.ixlebex.pgfoundation.adapters.issues

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.domain.models.issues.customFields.GGIssueCustomFieldDataType

object GGIssueCustomFieldDataTypeAdapter : ColumnAdapter<GGIssueCustomFieldDataType, String> {
    override fun decode(databaseValue: String): GGIssueCustomFieldDataType {
        // An unknown name throws IllegalArgumentException.
        return GGIssueCustomFieldDataType.valueOf(databaseValue)
    }

    override fun encode(value: GGIssueCustomFieldDataType): String {
        return value.toString()
    }
}
