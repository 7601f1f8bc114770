/*
 * Sets up the shared LBSFragment for filtering issues by location, supplying the
 * FILTER_BY_LOCATIONS type, the issue consumer repository and the ISSUES component and tool
 * identifiers, and adds no behaviour of its own.
 */
package com.ixlebex.android.components.locations.lbs.issue

import com.evrinex.analyticslib.Component
import com.evrinex.analyticslib.ToolId
import com.ixlebex.android.components.locations.lbs.core.LBSFragment
import com.ixlebex.android.components.locations.lbs.core.LBSMobius
import com.ixlebex.android.components.locations.lbs.core.LocationConsumerRepository
import com.ixlebex.android.components.locations.lbs.core.LocationsLbsEvents
import com.ixlebex.android.components.locations.lbs.di.IssueLbsConsumerRepository
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import javax.inject.Inject

/**
 * The constructor takes the repository last, but LBSFragment takes it second and the listener
 * third, so keep this mapping in step if either signature changes; both LbsSettings flags are
 * passed as true.
 */
class IssueFilterLocationFragment @Inject constructor(
    lbsMobiusFactory: LBSMobius.FactoryFactory,
    lbsEventsListener: LocationsLbsEvents,
    projectScopedAnalyticsDatasource: ProjectScopedAnalyticsDatasource,
    @IssueLbsConsumerRepository
    issueLbsConsumerRepository: LocationConsumerRepository
) : LBSFragment(
    lbsMobiusFactory,
    issueLbsConsumerRepository,
    lbsEventsListener,
    LBSFragment.LbsSettings(LBSFragment.LbsType.FILTER_BY_LOCATIONS, true, true),
    projectScopedAnalyticsDatasource,
    Component.ISSUES, ToolId.ISSUES
)
