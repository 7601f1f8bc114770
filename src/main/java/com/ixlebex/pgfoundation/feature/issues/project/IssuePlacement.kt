/*
 * Models one IssuePlacement row; the nested Adapter holds the converter between GGIssueUid and its
 * stored String form.
 */
package com.ixlebex.pgfoundation.feature.issues.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.GGIssueUid

data class IssuePlacement(val uid: GGIssueUid, val type: String?, val lineageUrn: String?, val createdAtVersion: Long?) {
    class Adapter(val uidAdapter: ColumnAdapter<GGIssueUid, String>)
}
