/*
 * Provides a filter-by-locations variant of LBSFragment for sheets with multi-select on. The
 * constructor passes its injected collaborators to LBSFragment, together with fixed settings and
 * sheets analytics tags. The annotations add it to the activity-scoped Fragment map under its own
 * class key. On a first creation it clears navigation state once the superclass has set up.
 */
package com.ixlebex.android.components.locations.lbs.sheets

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.evrinex.analyticslib.Component
import com.evrinex.analyticslib.ToolId
import com.ixlebex.android.components.locations.lbs.core.LBSFragment
import com.ixlebex.android.components.locations.lbs.core.LBSMobius
import com.ixlebex.android.components.locations.lbs.core.LocationConsumerRepository
import com.ixlebex.android.components.locations.lbs.core.LocationsLbsEvents
import com.ixlebex.android.components.locations.lbs.di.SheetFilterLbsConsumerRepository
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesMultibinding

import javax.inject.Inject

@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
@FragmentKey(SheetFilterLbsFragment::class)
/**
 * Class used to customize sheets Filter Lbs
 */
class SheetFilterLbsFragment @Inject constructor(
    lbsMobiusFactory: LBSMobius.FactoryFactory,
    lbsEventsListener: LocationsLbsEvents,
    projectScopedAnalyticsDatasource: ProjectScopedAnalyticsDatasource,
    @SheetFilterLbsConsumerRepository sheetFilterLbsConsumerRepository: LocationConsumerRepository
) : LBSFragment(
    lbsMobiusFactory,
    sheetFilterLbsConsumerRepository,
    lbsEventsListener,
    lbsSettings = LBSFragment.LbsSettings(
        lbsType = LBSFragment.LbsType.FILTER_BY_LOCATIONS,
        useMultiSelect = true
    ),
    projectScopedAnalyticsDatasource,
    analyticsComponent = Component.SHEETS,
    analyticsToolId = ToolId.SHEETS
) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The superclass runs first, so the base fragment is set up before clearNavigationState is
        // called.
        super.onCreate(savedInstanceState)
        // A null savedInstanceState means a first creation rather than a restore, so state is
        // cleared only then and is left alone on recreation.
        if (savedInstanceState == null) {
            clearNavigationState()
        }
    }
}
