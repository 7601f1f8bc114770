/*
 * Wraps the single-selection issue location picker in a dialog. Dagger injects four dependencies
 * here, and the constructor forwards them unchanged to a new IssueAssignLocationFragment, which it
 * hands to LBSDialogFragment.
 */
package com.ixlebex.android.components.locations.lbs.issue

import com.ixlebex.android.components.locations.lbs.core.LBSDialogFragment
import com.ixlebex.android.components.locations.lbs.core.LBSMobius
import com.ixlebex.android.components.locations.lbs.core.LocationConsumerRepository
import com.ixlebex.android.components.locations.lbs.core.LocationsLbsEvents
import com.ixlebex.android.components.locations.lbs.di.IssueLbsConsumerRepository
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import javax.inject.Inject

/**
 * The qualifier selects the issue-specific repository binding. Each dialog instance builds its own
 * inner fragment.
 */
class IssueAssignLocationDialogFragment @Inject constructor(
    lbsMobiusFactory: LBSMobius.FactoryFactory,
    eventsListener: LocationsLbsEvents,
    projectScopedAnalyticsDatasource: ProjectScopedAnalyticsDatasource,
    @IssueLbsConsumerRepository locationConsumerRepository: LocationConsumerRepository
) : LBSDialogFragment(
    IssueAssignLocationFragment(
        lbsMobiusFactory = lbsMobiusFactory,
        lbsEventsListener = eventsListener,
        projectScopedAnalyticsDatasource = projectScopedAnalyticsDatasource,
        issueLbsConsumerRepository = locationConsumerRepository
    )
) {
}
