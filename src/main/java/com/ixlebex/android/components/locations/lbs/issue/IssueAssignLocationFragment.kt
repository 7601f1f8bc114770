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
 * Issue-location picker. It allows a single selection and QR scanning. Analytics are tagged ISSUES for both the
 * component and the tool id.
 */
class IssueAssignLocationFragment @Inject constructor(
    lbsMobiusFactory: LBSMobius.FactoryFactory,
    lbsEventsListener: LocationsLbsEvents,
    projectScopedAnalyticsDatasource: ProjectScopedAnalyticsDatasource,
    @IssueLbsConsumerRepository issueLbsConsumerRepository: LocationConsumerRepository
) : LBSFragment(
    lbsMobiusFactory = lbsMobiusFactory,
    locationsConsumerRepository = issueLbsConsumerRepository,
    lbsEventsListener = lbsEventsListener,
    lbsSettings = LBSFragment.LbsSettings(
        lbsType = LBSFragment.LbsType.ASSIGN_LOCATIONS,
        useMultiSelect = false,
        showQrScannerButton = true
    ),
    analyticsComponent = Component.ISSUES,
    analyticsToolId = ToolId.ISSUES,
    analytics = projectScopedAnalyticsDatasource
)
