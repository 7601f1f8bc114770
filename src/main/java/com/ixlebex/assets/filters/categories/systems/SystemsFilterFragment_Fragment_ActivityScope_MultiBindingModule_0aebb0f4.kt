/*
 * Puts SystemsFilterFragment into the ActivityScope multibound map of Fragment, keyed by its
 * class.
 */
package com.ixlebex.assets.filters.categories.systems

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
@InternalBindingMarker(isMultibinding = true, originClass = SystemsFilterFragment::class)
public interface SystemsFilterFragment_Fragment_ActivityScope_MultiBindingModule_0aebb0f4 {
  /**
   * The key must match the class the fragment factory is asked for.
   */
  @Binds
  @IntoMap
  @FragmentKey(clazz = SystemsFilterFragment::class)
  public fun bindFragment(real: SystemsFilterFragment): Fragment
}
