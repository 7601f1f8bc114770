/*
 * Dagger module contributed to ActivityScope that puts ScheduleWorkplanTaskMasterDetailFragment
 * into a multibound map of Fragment, keyed by its class through FragmentKey. Code that looks up a
 * Fragment by class in that map receives the injected fragment instance.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.log

import androidx.fragment.app.Fragment

import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@ContributesTo(
  scope = ActivityScope::class
)
@InternalBindingMarker(
  isMultibinding = true,
  originClass = ScheduleWorkplanTaskMasterDetailFragment::class
)
interface ScheduleWorkplanTaskMasterDetailFragment_Fragment_ActivityScope_MultiBindingModule_826eec7d {
  @Binds
  @IntoMap
  @FragmentKey(clazz = ScheduleWorkplanTaskMasterDetailFragment::class)
  fun bindFragment(real: ScheduleWorkplanTaskMasterDetailFragment): Fragment
}
