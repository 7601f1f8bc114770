/*
 * Click callback that opens a user list of the assigned users' oxygenId values under the
 * ball-in-court title.
 */
package com.ixlebex.android.acc.submittals.details

import com.ixlebex.android.domain.model.UserModel

class ExpandBallInCourtOnClick(
    private val assignedToUsers: List<UserModel.Build>,
    private val fragment: GGSubmittalV2DetailsFragment,
    private val ballInCourtTitle: String
): () -> Unit {

    override fun invoke() {
        // mapNotNull drops users without an oxygenId, so the list can be shorter than
        // assignedToUsers.
        fragment.navigationViewModel.navigateToUsersList(
            ArrayList(assignedToUsers.mapNotNull { user ->
                user.oxygenId
            }),
            ballInCourtTitle
        )
    }
}
