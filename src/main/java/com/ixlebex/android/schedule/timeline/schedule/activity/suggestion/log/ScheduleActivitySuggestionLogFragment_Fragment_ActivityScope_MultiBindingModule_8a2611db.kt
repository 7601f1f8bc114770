/*
 * Adds ScheduleActivitySuggestionLogFragment to the activity-scoped map of fragments, keyed by its
 * class. Code that looks fragments up by class in that map can then obtain it through injection.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.log

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@ContributesTo(scope = ActivityScope::class)
@InternalBindingMarker(
	originClass = ScheduleActivitySuggestionLogFragment::class,
	isMultibinding = true
)
public interface ScheduleActivitySuggestionLogFragment_Fragment_ActivityScope_MultiBindingModule_8a2611db {
	@Binds
	@IntoMap
	@FragmentKey(clazz = ScheduleActivitySuggestionLogFragment::class)
	public
	fun bindFragment(real: ScheduleActivitySuggestionLogFragment): Fragment
}
