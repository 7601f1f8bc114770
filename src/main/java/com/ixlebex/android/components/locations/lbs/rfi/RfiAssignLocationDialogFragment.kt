/*
 * Provides the RFI location-assignment screen as a dialog. The injected constructor builds a new
 * RfiAssignLocationFragment from the same four dependencies and passes it to LBSDialogFragment, so
 * each dialog instance owns its own inner fragment.
 */
package com.ixlebex.android.components.locations.lbs.rfi

import com.ixlebex.android.components.locations.lbs.core.LBSDialogFragment
import com.ixlebex.android.components.locations.lbs.core.LBSMobius
import com.ixlebex.android.components.locations.lbs.core.LocationConsumerRepository
import com.ixlebex.android.components.locations.lbs.core.LocationsLbsEvents
import com.ixlebex.android.components.locations.lbs.di.RfiLbsConsumerRepository
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import javax.inject.Inject

/**
 * The qualifier selects the RFI-specific LocationConsumerRepository binding. The other three
 * dependencies go to the inner fragment unchanged, in the fragment's argument order.
 */
class RfiAssignLocationDialogFragment @Inject constructor(
    lbsMobiusFactory: LBSMobius.FactoryFactory,
    eventsListener: LocationsLbsEvents,
    projectScopedAnalyticsDatasource: ProjectScopedAnalyticsDatasource,
    @RfiLbsConsumerRepository locationConsumerRepository: LocationConsumerRepository
) : LBSDialogFragment (RfiAssignLocationFragment(lbsMobiusFactory, eventsListener, projectScopedAnalyticsDatasource, locationConsumerRepository))
