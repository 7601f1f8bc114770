/*
 * Registers CategoryTypeSelectorFilterFragment in the ActivityScope Dagger graph. It adds the
 * fragment under its own class key to the map of Fragment bindings.
 */
package com.ixlebex.assets.filters.categories.typeSelector

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@ContributesTo(ActivityScope::class)
@InternalBindingMarker(
  isMultibinding = true,
  originClass = CategoryTypeSelectorFilterFragment::class
)
public interface CategoryTypeSelectorFilterFragment_Fragment_ActivityScope_MultiBindingModule_bbca1147 {
  /**
   * Binds adds no creation logic of its own: the injected fragment instance itself becomes the map
   * value.
   */
  @Binds
  @IntoMap
  @FragmentKey(clazz = CategoryTypeSelectorFilterFragment::class)
  public abstract fun bindFragment(real: CategoryTypeSelectorFilterFragment): Fragment
}
