/*
 * Represents one stored project row as an immutable value, whose nested Adapter carries column
 * converters for its custom-typed fields.
 */
package com.ixlebex.pgfoundation.sqldelight.global

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.ProjectUid

data class Project(
    val uid: ProjectUid,
    val name: String,
    val projectScope: List<String>,
    val imageUrl: String?,
    val projectTimeZone: String?,
    val projectCode: String?,
    val address: String?,
    val mfaBlocked: Boolean
) {
    /**
     * Only uid and projectScope get converters; the whole scope list is stored in one string
     * column.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<ProjectUid, String>,
        val projectScopeAdapter: ColumnAdapter<List<String>, String>
    )
}
