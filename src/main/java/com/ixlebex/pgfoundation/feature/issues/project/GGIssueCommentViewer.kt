/*
 * Models a list of viewers per id with a project flag, stored through SQLDelight.
 */
package com.ixlebex.pgfoundation.feature.issues.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.OxygenUid

data class GGIssueCommentViewer(
    val id: OxygenUid,
    val viewers: List<String>,
    val isProject: Boolean
) {

    /**
     * Supplies the converters that map the id and the viewers list to and from String database
     * columns.
     */
    class Adapter(
        val idAdapter: ColumnAdapter<OxygenUid, String>,
        val viewersAdapter: ColumnAdapter<List<String>, String>
    )
}
