/*
 * Click callback that opens a user list of the submittal's watchers under the given title.
 */
package com.ixlebex.android.acc.submittals.details

class ExpandWatchersOnClick(
    private val submittalDetails: GGSubmittalV2DetailsMobius.SubmittalDetails,
    private val fragment: GGSubmittalV2DetailsFragment,
    private val watcherListTitle: String
): () -> Unit {
    override fun invoke() {
        // Watchers without an oxygenId are left out of the list passed on.
        fragment.navigationViewModel.navigateToUsersList(
            ArrayList(submittalDetails.watchers.mapNotNull { user ->
                user.oxygenId
            }),
            watcherListTitle
        )
    }
}
