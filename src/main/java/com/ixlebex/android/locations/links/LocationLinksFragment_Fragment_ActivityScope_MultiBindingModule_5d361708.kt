package com.ixlebex.android.locations.links

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/** This class contributes objects to the [ActivityScope] scope. */
@Module
@ContributesTo(ActivityScope::class)
@InternalBindingMarker(
    originClass = LocationLinksFragment::class,
    isMultibinding = true
)
/**
 * Adds LocationLinksFragment to the Dagger map of Fragment bindings, keyed by its class through
 * FragmentKey, so the fragment can be looked up by class in that map.
 */
public interface LocationLinksFragment_Fragment_ActivityScope_MultiBindingModule_5d361708 {
  /**
   * With Binds, no method body is needed. Dagger fills the map entry from the fragment's own
   * constructor-injected binding.
   */
  @Binds
  @IntoMap
  @FragmentKey(LocationLinksFragment::class)
  public fun bindFragment(real: LocationLinksFragment): Fragment
}
