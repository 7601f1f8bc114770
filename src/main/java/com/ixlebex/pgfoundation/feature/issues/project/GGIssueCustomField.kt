/*
 * Holds one issue custom-field row keyed by a field definition uid, with nullable value, type,
 * title and issue uid, plus an Adapter bundling the String-backed typed-id column converters.
 */
package com.ixlebex.pgfoundation.feature.issues.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.GGIssueCustomFieldDefinitionUid
import com.ixlebex.pgfoundation.GGIssueUid

data class GGIssueCustomField(
    val fieldDefinitionUid: GGIssueCustomFieldDefinitionUid,
    val value_: String?,
    val type: String?,
    val title: String?,
    val issueUid: GGIssueUid?,
) {
    /**
     * Only the two typed-id columns need converters; value_, type and title are already plain
     * strings.
     */
    public class Adapter(
        public val fieldDefinitionUidAdapter: ColumnAdapter<GGIssueCustomFieldDefinitionUid, String>,
        public val issueUidAdapter: ColumnAdapter<GGIssueUid, String>,
    )
}
