/*
 * Registers ActivityCodeFilterFragment in a Dagger map of Fragment bindings keyed by its class,
 * and Anvil adds this module to the component for ActivityScope.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.filter

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module(includes = [])
@ContributesTo(ActivityScope::class)
@InternalBindingMarker(originClass = ActivityCodeFilterFragment::class, isMultibinding = true)
public interface ActivityCodeFilterFragment_Fragment_ActivityScope_MultiBindingModule_b652455f {
  /**
   * Binds has no body: it tells Dagger to use its own binding for ActivityCodeFilterFragment
   * wherever this map entry of type Fragment is requested.
   */
  @Binds
  @IntoMap
  @FragmentKey(clazz = ActivityCodeFilterFragment::class)
  public abstract fun bindFragment(real: ActivityCodeFilterFragment): Fragment
}
