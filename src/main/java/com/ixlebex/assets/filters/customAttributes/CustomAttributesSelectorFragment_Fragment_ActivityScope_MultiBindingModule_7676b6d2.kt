/*
 * Dagger module, contributed to ActivityScope, that puts CustomAttributesSelectorFragment into the
 * map of Fragment bindings keyed by its class, so code that looks fragments up by class can create
 * it through injection.
 */
package com.ixlebex.assets.filters.customAttributes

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
  originClass = CustomAttributesSelectorFragment::class,
)
public interface CustomAttributesSelectorFragment_Fragment_ActivityScope_MultiBindingModule_7676b6d2 {
  /**
   * Binds rather than provides: the injected fragment instance itself is returned as the map
   * value.
   */
  @Binds
  @IntoMap
  @FragmentKey(CustomAttributesSelectorFragment::class)
  public fun bindFragment(real: CustomAttributesSelectorFragment): Fragment
}
