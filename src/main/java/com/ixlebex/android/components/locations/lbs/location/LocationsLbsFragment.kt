/*
 * Configures the shared LBSFragment screen for filtering by locations. Every dependency arrives by
 * injection and is forwarded unchanged to the base constructor. Fixed settings select the
 * FILTER_BY_LOCATIONS type with multi-select, and the location tab's analytics component and tool
 * ids.
 */
package com.ixlebex.android.components.locations.lbs.location

import com.evrinex.analyticslib.Component
import com.evrinex.analyticslib.ToolId
import com.ixlebex.android.components.locations.lbs.core.LBSFragment
import com.ixlebex.android.components.locations.lbs.core.LBSMobius
import com.ixlebex.android.components.locations.lbs.core.LocationConsumerRepository
import com.ixlebex.android.components.locations.lbs.core.LocationsLbsEvents
import com.ixlebex.android.components.locations.lbs.di.LocationsLbsConsumerRepository
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import javax.inject.Inject

class LocationsLbsFragment @Inject constructor(
    lbsMobiusFactory: LBSMobius.FactoryFactory,
    lbsEventsListener: LocationsLbsEvents,
    projectScopedAnalyticsDatasource: ProjectScopedAnalyticsDatasource,
    @LocationsLbsConsumerRepository locationConsumerRepository: LocationConsumerRepository
) : LBSFragment(
    lbsMobiusFactory,
    locationConsumerRepository,
    lbsEventsListener,
    LBSFragment.LbsSettings(
        LBSFragment.LbsType.FILTER_BY_LOCATIONS,
        useMultiSelect = true
    ),
    projectScopedAnalyticsDatasource,
    Component.LOCATION_TAB,
    ToolId.LOCATION_TAB,
)
