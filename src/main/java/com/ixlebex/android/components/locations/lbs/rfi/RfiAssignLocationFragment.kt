package com.ixlebex.android.components.locations.lbs.rfi

import android.os.Bundle
import com.evrinex.analyticslib.Component
import com.evrinex.analyticslib.ToolId
import com.ixlebex.android.components.locations.lbs.core.LBSFragment
import com.ixlebex.android.components.locations.lbs.core.LBSMobius
import com.ixlebex.android.components.locations.lbs.core.LocationConsumerRepository
import com.ixlebex.android.components.locations.lbs.core.LocationsLbsEvents
import com.ixlebex.android.components.locations.lbs.di.RfiLbsConsumerRepository
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import javax.inject.Inject

/**
 * The settings fix this screen to assign-locations mode with a single selection, like the issue
 * location picker. Analytics are tagged with the RFI component and tool id.
 */
class RfiAssignLocationFragment @Inject constructor(
    lbsMobiusFactory: LBSMobius.FactoryFactory,
    lbsEventsListener: LocationsLbsEvents,
    projectScopedAnalyticsDatasource: ProjectScopedAnalyticsDatasource,
    @RfiLbsConsumerRepository locationConsumerRepository: LocationConsumerRepository
): LBSFragment (
    lbsMobiusFactory,
    locationConsumerRepository,
    lbsEventsListener,
    LBSFragment.LbsSettings(
        lbsType = LBSFragment.LbsType.ASSIGN_LOCATIONS,
        useMultiSelect = false
    ),
    projectScopedAnalyticsDatasource,
    Component.RFI,
    ToolId.RFI
    ) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Start from a fresh navigation state unless restoring from saved state
        if (savedInstanceState == null) {
            // This runs after super.onCreate, so it acts on the state the base fragment has
            // already set up. On recreation it is skipped, so the user keeps their place.
            clearNavigationState()
        }
    }
}
