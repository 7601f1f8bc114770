/*
 * Holds a project's document-sharing flags keyed by project uid, with an Adapter converting that
 * uid to and from its stored string.
 */
package com.ixlebex.pgfoundation.sqldelight.global

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.ProjectUid

data class ProjectDocumentsSettings(
    val projectUid: ProjectUid,
    val publicLinkSharingEnabled: Boolean,
    val folderFullPathEnabled: Boolean
) {
    class Adapter(
        val projectUidAdapter: ColumnAdapter<ProjectUid, String>,
    )
}
