/*
 * Fills an AlloyBadge from submittal status, pipeline state and response.
 * GGSubmittalStatusDisplay.fromSubmittalsData chooses all text and colors.
 */
package com.ixlebex.android.components.submittalsgg

import android.view.View
import com.ixlebex.alloy.widget.AlloyBadge
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalCustomResponseModel

/** Sets the status of the given badge with the given resources and state.  */
fun AlloyBadge.displayGGSubmittalStatusAndState(
    status: AcsSubmittalStatus?, state: AcsSubmittalState?, response: GGSubmittalCustomResponseModel?,
    stepInfo: Pair<Int, Int>? = null
) {
    // A null status hides the badge. fromSubmittalsData then returns null, so the hidden badge
    // keeps whatever text it had before.
    visibility = if (status != null) View.VISIBLE else View.GONE
    val display = GGSubmittalStatusDisplay.fromSubmittalsData(resources, status, state, response, stepInfo)

    if (display != null) {
        text = display.text
        setAlloyBadgeColor(display.status.displayColor)
        secondaryText = display.secondaryText
        setSecondaryTextColor(display.secondaryTextColor)
    }
}
