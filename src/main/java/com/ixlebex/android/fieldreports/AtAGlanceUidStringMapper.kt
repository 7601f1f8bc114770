/*
 * Turns FormUid values into their uidString text, keeping order and duplicates, to match the
 * List<String> input of AtAGlanceRecentDraftsFlow.
 */
package com.ixlebex.android.fieldreports

import com.ixlebex.pgfoundation.FormUid

internal object AtAGlanceUidStringMapper : (List<FormUid>) -> List<String> {
    override fun invoke(
        listFormUidWhereSectionsAssignedIncomplete: List<FormUid>
    ): List<String> = listFormUidWhereSectionsAssignedIncomplete.map { it.uidString }
}
