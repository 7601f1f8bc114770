/*
 * Maps a stream of optional issues to a stream of booleans telling whether the issue permits
 * adding or removing attachments.
 */
package com.ixlebex.android.issues.details

import com.ixlebex.android.components.references.ReferenceSectionsPermissions
import com.ixlebex.android.domain.issues.IssueModel
import com.ixlebex.pgfoundation.feature.issues.models.permissions.GGIssueAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal fun Flow<IssueModel?>.canPerformAction(
    action: ReferenceSectionsPermissions.Action
): Flow<Boolean> = map {
    // A null issue or a null permission list yields false, so missing data denies the action.
    val permittedActions = it?.permittedActions
    when (action) {
        ReferenceSectionsPermissions.Action.Add ->
            permittedActions?.contains(GGIssueAction.ADD_ATTACHMENT) ?: false
        ReferenceSectionsPermissions.Action.Remove ->
            permittedActions?.contains(GGIssueAction.REMOVE_ATTACHMENT) ?: false
    }
}
