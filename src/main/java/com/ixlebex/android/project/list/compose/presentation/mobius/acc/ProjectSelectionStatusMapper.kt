package com.ixlebex.android.project.list.compose.presentation.mobius.acc

import com.ixlebex.pgfoundation.feature.admin.models.subscription.SubscriptionState

/**
 * Converts a SubscriptionState to a project selection status through its toProjectSelectionStatus
 * property and wraps the result in a ProjectSelectionStatusChanged action.
 */
internal object ProjectSelectionStatusMapper :
    (SubscriptionState) -> AccProjectListMobius.Action.Processor.ProjectSelectionStatusChanged {
    override fun invoke(subscriptionState: SubscriptionState) =
        AccProjectListMobius.Action.Processor.ProjectSelectionStatusChanged(subscriptionState.toProjectSelectionStatus)
}
