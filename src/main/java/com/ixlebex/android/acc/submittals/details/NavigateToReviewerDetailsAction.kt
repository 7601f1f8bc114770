/*
 * Click callback that opens reviewer details for one task of one workflow step. It passes the
 * fragment's item uid, the step and task uid strings and the current user role.
 */
package com.ixlebex.android.acc.submittals.details

import com.ixlebex.android.components.submittalsgg.AcsSubmittalState
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalStepModel

class NavigateToReviewerDetailsAction(
    private val fragment: GGSubmittalV2DetailsFragment,
    private val step: GGSubmittalStepModel,
    private val task: GGSubmittalV2DetailsMobius.SubmittalTask,
    private val mobiusState: GGSubmittalV2DetailsMobius.State
): () -> Unit {
    override fun invoke() {
        fragment.navigationViewModel.navigateToReviewerDetails(
            fragment.itemUid,
            step.uid.uidString,
            task.task.uid.uidString,
            AcsSubmittalState.REV,
            mobiusState.currentUserRole
        )
    }
}
