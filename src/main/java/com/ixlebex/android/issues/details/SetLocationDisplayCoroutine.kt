/*
 * Turns the issue's location uid into a display value and publishes it to the view model's
 * location state. A null uid publishes an empty display without a repository lookup.
 */
package com.ixlebex.android.issues.details

import com.ixlebex.android.domain.issues.formattedParent
import com.ixlebex.android.issues.details.IssueDetailsViewModel.IssueLocationDisplay
import com.ixlebex.pgfoundation.GGLocationUid

internal class SetLocationDisplayCoroutine(
    private val locationUid: String?,
    private val model: IssueDetailsViewModel,
) {
    suspend fun invokeSuspend() {
        val displayString = if (locationUid != null) {
            val location = model.repository.getIssueLocation(
                locationUid = GGLocationUid(
                    locationUid
                )
            )
            // A lookup that finds no location still emits a display, with a null name.
            IssueLocationDisplay(name = location?.formattedParent())
        } else {
            IssueLocationDisplay()
        }
        model._locationState.emit(displayString)
    }
}
