/*
 * Forwards a clicked submittal reference model unchanged to the fragment's
 * onSubmittalReferenceClicked as a one-argument function value.
 */
package com.ixlebex.android.components.activity

import com.ixlebex.android.domain.submittalsgg.GGSubmittalReferenceModel

internal class SubmittalReferenceHandler(
    private val fragment: ActivityLogFragment
) : (GGSubmittalReferenceModel) -> Unit {

    override fun invoke(submittal: GGSubmittalReferenceModel) {
        fragment.onSubmittalReferenceClicked(submittal)
    }
}
