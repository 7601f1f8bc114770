/*
 * Adds ScheduleActivitySuggestionDetailsFragment to the Fragment map of the activity-scoped
 * component, keyed by its class. Code that looks up that key gets the fragment typed as a plain
 * Fragment.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.detail

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * This class contains the Dagger bindings to inject `ScheduleActivitySuggestionDetailsFragment`
 * into a multibinding map.
 */
@Module
@ContributesTo(scope = ActivityScope::class)
@InternalBindingMarker(
  isMultibinding = true,
  originClass = ScheduleActivitySuggestionDetailsFragment::class,
)
public interface ScheduleActivitySuggestionDetailsFragment_Fragment_ActivityScope_MultiBindingModule_2bb48660 {
  @Binds
  @IntoMap
  @FragmentKey(clazz = ScheduleActivitySuggestionDetailsFragment::class)
  public fun bindFragment(real: ScheduleActivitySuggestionDetailsFragment): Fragment
}
