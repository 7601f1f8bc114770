/*
 * Binds ScheduleNavigatorImpl as the ScheduleNavigator implementation in the project scope, so any
 * injection of that interface there receives this class.
 */
package com.ixlebex.android.schedule.timeline.schedule.navigator

import com.ixlebex.android.components.schedule.ScheduleNavigator
import com.ixlebex.android.domain.di.ProjectScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

@Module
@ContributesTo(ProjectScope::class)
@InternalBindingMarker(
  isMultibinding = false,
  originClass = ScheduleNavigatorImpl::class,
  rank = -2147483648
)
public interface ScheduleNavigatorImpl_ScheduleNavigator_ProjectScope_BindingModule_a69a947f {
  /**
   * Binds maps the interface straight to the injected implementation, with no method body.
   */
  @Binds
  public fun bindScheduleNavigator(real: ScheduleNavigatorImpl): ScheduleNavigator
}
