/*
 * Every variant exposes the project uid, sheet uid, title and pug URL through the abstract
 * members, so callers can read these without checking the type. The GG variant adds relative
 * paths, and PG carries only the shared four.
 */
package com.ixlebex.android.domain.sheets.model

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetUid

// Identifies a sheet's project, title and resource locations.
sealed class SheetResourceArgsModel {
    abstract val projectUid: ProjectUid
    abstract val sheetUid: SheetUid
    abstract val title: String
    abstract val pugUrl: String

    /**
     * Adds pug and thumbnail relative paths; pdfRelativePath is nullable, so a GG value can exist
     * without a PDF path.
     */
    data class GG(
        override val projectUid: ProjectUid,
        override val sheetUid: SheetUid,
        override val title: String,
        override val pugUrl: String,
        val pugRelativePath: String,
        val thumbRelativePath: String,
        val pdfRelativePath: String?
    ) : SheetResourceArgsModel()

    data class PG(
        override val projectUid: ProjectUid,
        override val sheetUid: SheetUid,
        override val title: String,
        override val pugUrl: String
    ) : SheetResourceArgsModel()

    companion object {
        /**
         * A PG whose uids and strings are all empty, shared as a single instance.
         */
        val EMPTY = PG(ProjectUid(""), SheetUid(""), "", "")
    }
}
