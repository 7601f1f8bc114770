/*
 * Reports how an issue-reference selection ended: finished with the chosen issue uids, referrer
 * type and a nullable schema uid, or cancelled.
 */
package com.ixlebex.android.components.issues

import com.ixlebex.android.domain.references.ReferrerType

sealed class IssueReferencesSelectionEvents {
    data class OnSelectionFinished(
        val issueUids: Collection<String>,
        val referrerType: ReferrerType,
        val schemaUid: String?) : IssueReferencesSelectionEvents()

    object OnSelectionCancelled : IssueReferencesSelectionEvents()
}
