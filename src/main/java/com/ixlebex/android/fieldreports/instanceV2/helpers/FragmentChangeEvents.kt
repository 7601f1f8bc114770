/*
 * Activity-scoped Events stream that carries FragmentChange commands between classes injected into
 * one activity.
 */
package com.ixlebex.android.fieldreports.instanceV2.helpers

import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.helpers.Events
import javax.inject.Inject

@ActivityScope
class FragmentChangeEvents @Inject constructor() : Events<FragmentChange>()
