/*
 * A Dagger module contributed to ActivityScope that exposes SelectFilterFragment as a Fragment in
 * the map keyed by FragmentKey.
 */
package com.ixlebex.assets.filters.select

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
@InternalBindingMarker(isMultibinding = true, originClass = SelectFilterFragment::class)
public interface SelectFilterFragment_Fragment_ActivityScope_MultiBindingModule_9aa30ab1 {
  @Binds
  @IntoMap
  @FragmentKey(clazz = SelectFilterFragment::class)
  public fun bindFragment(`real`: SelectFilterFragment): Fragment

}
