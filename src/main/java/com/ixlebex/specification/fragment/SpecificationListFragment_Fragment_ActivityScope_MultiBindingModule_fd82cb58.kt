/*
 * Adds SpecificationListFragment to the activity-scoped Dagger map of Fragment bindings, keyed by
 * its class, so code that looks up fragments by class gets an injected instance. Anvil merges this
 * module into the ActivityScope component.
 */
package com.ixlebex.specification.fragment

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
@InternalBindingMarker(isMultibinding = true, originClass =
    SpecificationListFragment::class)
public interface SpecificationListFragment_Fragment_ActivityScope_MultiBindingModule_fd82cb58 {
  @Binds
  @IntoMap
  @FragmentKey(SpecificationListFragment::class)
  public abstract fun bindFragment(real: SpecificationListFragment): Fragment
}
