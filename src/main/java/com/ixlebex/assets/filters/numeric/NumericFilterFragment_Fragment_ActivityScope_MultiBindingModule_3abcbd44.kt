/*
 * Contributes a Dagger module to the ActivityScope graph that puts NumericFilterFragment into the
 * multibound map of Fragment instances, keyed by its class through FragmentKey.
 */
package com.ixlebex.assets.filters.numeric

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
  originClass = NumericFilterFragment::class
)
public interface NumericFilterFragment_Fragment_ActivityScope_MultiBindingModule_3abcbd44 {
  @Binds
  @IntoMap
  @FragmentKey(clazz = NumericFilterFragment::class)
  public abstract fun bindFragment(real: NumericFilterFragment): Fragment
}
