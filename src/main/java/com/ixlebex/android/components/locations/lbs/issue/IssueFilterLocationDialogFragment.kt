/*
 * Shows the issue location filter as a dialog by building an IssueFilterLocationFragment from the
 * injected dependencies and passing it to LBSDialogFragment, so the dialog and its inner fragment
 * use the same listener, analytics source and repository instances.
 */
package com.ixlebex.android.components.locations.lbs.issue

import com.ixlebex.android.components.locations.lbs.core.LBSDialogFragment
import com.ixlebex.android.components.locations.lbs.core.LBSMobius
import com.ixlebex.android.components.locations.lbs.core.LocationConsumerRepository
import com.ixlebex.android.components.locations.lbs.core.LocationsLbsEvents
import com.ixlebex.android.components.locations.lbs.di.IssueLbsConsumerRepository
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import javax.inject.Inject

class IssueFilterLocationDialogFragment @Inject constructor(
    lbsMobiusFactory: LBSMobius.FactoryFactory,
    eventsListener: LocationsLbsEvents,
    projectScopedAnalyticsDatasource: ProjectScopedAnalyticsDatasource,
    @IssueLbsConsumerRepository
    locationConsumerRepository: LocationConsumerRepository
) : LBSDialogFragment(
    IssueFilterLocationFragment(
        lbsMobiusFactory,
        eventsListener,
        projectScopedAnalyticsDatasource,
        locationConsumerRepository
    )
)
