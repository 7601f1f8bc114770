/*
 * Lazy-list item that draws the header of one workflow step section. The header is labelled with
 * the step number and drawn expanded or collapsed according to the flag it is given.
 */
package com.ixlebex.android.acc.submittals.details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.ixlebex.android.submittals.R
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalStepModel

class StepSectionHeaderItem(
    private val step: GGSubmittalStepModel,
    private val stepSectionExpanded: Boolean,
    private val fragment: GGSubmittalV2DetailsFragment,
    private val stepSectionName: String
): @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        GGSubmittalsSectionHeader(
            stringResource(R.string.acs_submittals_v2_details_header_step, step.stepNumber),
            stepSectionExpanded,
            onClick = {
                fragment.viewModel.action(
                    GGSubmittalV2DetailsMobius.Action.ChangeSectionExpandedState(stepSectionName)
                )
            }
        )
    }
}
