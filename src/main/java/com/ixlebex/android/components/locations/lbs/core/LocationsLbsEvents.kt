/*
 * Injectable Events type for LBSFragment.LbsSelectionEvents, scoped by ActivityScope so one
 * instance is shared within that scope.
 */
package com.ixlebex.android.components.locations.lbs.core

import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.helpers.Events
import javax.inject.Inject

@ActivityScope
class LocationsLbsEvents @Inject constructor() : Events<LBSFragment.LbsSelectionEvents>()
