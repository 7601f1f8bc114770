/*
 * An event channel for the asset reference picker, shared as one instance within an activity
 * scope.
 */
package com.ixlebex.android.components.assets.events

import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.helpers.Events
import javax.inject.Inject

@ActivityScope
class AssetsReferencePickerEvents @Inject constructor() : Events<AssetsReferenceSelectionEvents>()
