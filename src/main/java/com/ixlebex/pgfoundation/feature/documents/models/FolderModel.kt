/*
 * Immutable record of a document folder: its identity, parent link, visibility and root/top flags,
 * an optional uid path, and creation and update timestamps with the names of who made them.
 */
package com.ixlebex.pgfoundation.feature.documents.models

import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class FolderModel(
        val uid: FolderUid,
        val urn: String,
        val name: String,
        val parentUid: FolderUid,
        val hidden: Boolean,
        val isRoot: Boolean,
        val isTop: Boolean,
        val uidPath: String?,
        val createdAt: AbsoluteDateTime,
        val createdByName: String,
        val updatedAt: AbsoluteDateTime,
        val updatedByName: String
)
