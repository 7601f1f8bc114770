/*
 * Maps an issue to its cost impact amount wrapped in Optional.
 */
package com.ixlebex.android.features.issues.detail

import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.features.issues.dmodel.Issue

internal object CostImpactAmountMapper : (Issue) -> Optional<Double> {
    /**
     * The amount is wrapped as is, without rounding or conversion.
     */
    override fun invoke(issue: Issue) = Optional.of(issue.costImpactAmount)
}
