/*
 * Wraps a submittal list and its missing count in SetSubmittals; FetchSubmittalsEffect maps both
 * its markup and its referencer lookups through it.
 */
package com.ixlebex.android.components.references

import com.ixlebex.android.domain.submittalsgg.GGSubmittalListAndMissingCount

internal object SubmittalListToAction : (GGSubmittalListAndMissingCount)->ReferencesMobius.Action.SetSubmittals {
    override operator fun invoke(submittals:GGSubmittalListAndMissingCount): ReferencesMobius.Action.SetSubmittals {
        return ReferencesMobius.Action.SetSubmittals(submittals)
    }
}
