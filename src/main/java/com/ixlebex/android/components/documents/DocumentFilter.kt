/*
 * Decides whether a Document passes a subfolder check and a search-term check, based on the
 * project mode, the chosen subfolder and whether folders are expanded. The two checks are separate
 * methods, so callers can apply each one as its own predicate.
 */
package com.ixlebex.android.components.documents

import android.text.TextUtils
import com.ixlebex.android.domain.documents.model.Document
import com.ixlebex.android.domain.projects.ProjectMode

data class DocumentFilter(
    val expandFolders: Boolean,
    val attachedToSheet: Boolean,
    val projectMode: ProjectMode,
    val documentSubfolder: String? = null,
    val searchTerm: String? = null
) {
    /**
     * A null documentSubfolder keeps every document. Otherwise a path matches when it equals the
     * subfolder or starts with the subfolder plus a dot, so "a" keeps "a.b" but not "ab".
     */
    fun filterBySubfolder(document: Document): Boolean {
        if (documentSubfolder == null) {
            return true
        }

        val ixleBexFilter = projectMode == ProjectMode.IXLEBEX && !TextUtils.isEmpty(document.path) && ((document.path == documentSubfolder || (document.path?.startsWith(documentSubfolder + ".") == true)))
        // BUILD mode also keeps every document when folders are expanded, and any document whose
        // parentUid equals the subfolder.
        val buildFilter = projectMode == ProjectMode.BUILD && (expandFolders || (document.parentUid == documentSubfolder) || (document.path == documentSubfolder) || (document.path?.startsWith(documentSubfolder + ".") == true))

        // Project modes other than IXLEBEX and BUILD keep nothing.
        return (ixleBexFilter || buildFilter)
    }

    /**
     * A null searchTerm keeps everything, and matching ignores case. In the parent-name branch, a
     * parent missing from allDocuments gives false.
     */
    fun filterBySearch(document: Document, allDocuments: Map<String, Document>): Boolean {
        return searchTerm == null || (
                if (document.parentUid == documentSubfolder || expandFolders)
                    !TextUtils.isEmpty(document.name) && document.name!!.contains(searchTerm, true)
                else
                    // Outside the expanded subfolder, match against the parent folder's name
                    !TextUtils.isEmpty(document.parentUid) && allDocuments[document.parentUid]?.name?.contains(searchTerm, true) ?: false
                )
    }
}
