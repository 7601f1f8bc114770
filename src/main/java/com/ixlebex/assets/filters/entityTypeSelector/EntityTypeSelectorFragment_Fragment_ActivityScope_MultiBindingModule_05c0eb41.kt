/*
 * Dagger module, contributed to ActivityScope, that adds EntityTypeSelectorFragment to the
 * class-keyed multibound map of Fragments, so the fragment can be created through injection.
 */
package com.ixlebex.assets.filters.entityTypeSelector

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
  scope = ActivityScope::class,
)
@InternalBindingMarker(
  isMultibinding = true,
  originClass = EntityTypeSelectorFragment::class,
)
public interface EntityTypeSelectorFragment_Fragment_ActivityScope_MultiBindingModule_05c0eb41 {
  /**
   * The bound Fragment is the injected EntityTypeSelectorFragment itself, stored under its class
   * key.
   */
  @Binds
  @IntoMap
  @FragmentKey(EntityTypeSelectorFragment::class)
  public fun bindFragment(real: EntityTypeSelectorFragment): Fragment
}
