/*
 * Works out which subfolder a document belongs to, as a display name and as a full dotted path. In
 * IXLEBEX mode both methods join the document's path and uid with "." and take the segment right
 * after basePath, or the first segment when basePath is null. In BUILD mode they return the uid or
 * the raw path instead.
 */
package com.ixlebex.android.parsers

import com.ixlebex.android.domain.documents.model.Document
import com.ixlebex.android.domain.projects.ProjectMode

class SubfolderParser(private val basePath: String? = null) {

    private val pathSeparator = "."

    fun subfolderDisplayName(document: Document) =
        when (document.projectMode) {
            ProjectMode.IXLEBEX -> {
                val logicalPath = "${document.path}$pathSeparator${document.uid}"
                if (basePath == null) {
                    logicalPath.substringBefore(pathSeparator)
                } else {
                    // For example, path "a.b.c", uid "u" and basePath "a" give "a.b.c.u", then
                    // ".b.c.u", then "b.c.u", and finally "b".
                    logicalPath.substringAfter(basePath)
                        .substringAfter(pathSeparator)
                        .substringBefore(pathSeparator)
                }
            }
            ProjectMode.BUILD -> document.uid
        }

    fun subfolderPath(document: Document) =
        when (document.projectMode) {
            ProjectMode.IXLEBEX -> {
                val logicalPath = "${document.path}$pathSeparator${document.uid}"
                if (basePath == null) {
                    logicalPath.substringBefore(pathSeparator)
                } else {
                    // This extraction matches subfolderDisplayName, so the name and the path
                    // always point at the same segment: the example there gives "a.b" here.
                    val subfolderName = logicalPath.substringAfter(basePath)
                        .substringAfter(pathSeparator)
                        .substringBefore(pathSeparator)
                    "$basePath$pathSeparator$subfolderName"
                }
            }
            // A null path becomes an empty string, so the result is never null.
            ProjectMode.BUILD -> document.path ?: ""
        }
}
